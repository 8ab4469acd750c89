/*
 * Lets Axiom write a TipoCnpj lazily: ADBDataSource calls serialize, which hands the value its
 * class-wide element name, the stored factory and the writer.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class TipoCnpjDataSource
extends ADBDataSource {
    final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCnpj cnpj;
 private final OMFactory factory;
    
    /**
     * qName goes only to the superclass; the element name used when writing is fixed by TipoCnpj.
     */
    TipoCnpjDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCnpj cnpj, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.cnpj = cnpj;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
       // MY_QNAME replaces parentQName here, so the constructor's qName has no effect on the
       // output element name.
       cnpj.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCnpj.MY_QNAME, factory, xmlWriter);
    }
}
