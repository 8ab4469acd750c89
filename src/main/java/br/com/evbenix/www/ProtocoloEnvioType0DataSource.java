/*
 * Lets Axiom serialize a ProtocoloEnvio_type0 bean lazily. The constructor records the typed bean
 * and the factory, and serialize delegates to the bean's own serialize under the type's MY_QNAME.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;

/**
 *  ADBDataSource that is used for serializing object
 */
class ProtocoloEnvioType0DataSource extends
        org.apache.axis2.databinding.ADBDataSource {
    /**
     * Serialize writes this typed reference; the bean passed to super is not used in this class.
     */
    private final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type0 protocoloEnvio;

    private final org.apache.axiom.om.OMFactory factory;

    /**
     * protocoloEnvio must not be null, since serialize calls it without a check.
     */
    ProtocoloEnvioType0DataSource(
        NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type0 protocoloEnvio,
        org.apache.axis2.databinding.ADBBean bean,
        QName qName, OMFactory factory) {
        super(bean, qName);
        this.protocoloEnvio = protocoloEnvio;
        this.factory = factory;
    }

    public void serialize(
        org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
        throws XMLStreamException {
        // The element name comes from ProtocoloEnvio_type0.MY_QNAME, so changing the constructor's
        // qName does not change this output. Writer failures propagate as XMLStreamException.
        protocoloEnvio.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type0.MY_QNAME,
            factory, xmlWriter);
    }
}
