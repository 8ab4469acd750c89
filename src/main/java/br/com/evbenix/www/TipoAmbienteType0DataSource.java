/*
 * Supplies a TipoAmbiente_type0 as an Axiom data source, so its XML is produced only when
 * ADBDataSource calls serialize. The value writes itself with the stored factory under the element
 * name fixed by its class.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class TipoAmbienteType0DataSource
extends ADBDataSource {
    final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoAmbiente_type0 tipoAmbiente;
 private final OMFactory factory;
    
    /**
     * qName is passed only to the superclass, and serialize does not read it.
     */
    TipoAmbienteType0DataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoAmbiente_type0 tipoAmbiente, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.tipoAmbiente = tipoAmbiente;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
       // MY_QNAME is used instead of parentQName, so every instance is written under the same
       // element name, whatever qName was passed in.
       tipoAmbiente.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoAmbiente_type0.MY_QNAME, factory, xmlWriter);
    }
}
