/*
 * Lets Axiom write a TipoDT lazily: ADBDataSource calls serialize, which passes the value its
 * class-wide element name, the stored factory and the writer.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class TipoDTDataSource
extends ADBDataSource {
    final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoDT dt;
 private final OMFactory factory;
    
    /**
     * qName reaches only the superclass; the written element name comes from TipoDT itself.
     */
    TipoDTDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoDT dt, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.dt = dt;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
       // MY_QNAME takes the place of parentQName, so the constructor's qName never changes the
       // output.
       dt.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoDT.MY_QNAME, factory, xmlWriter);
    }
}
