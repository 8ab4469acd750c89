/*
 * Defers writing an MT_RetornoEnvio bean. The constructor only stores it and the factory, and
 * serialize streams the bean through its own serialize when Axiom asks.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;

/**
 *  ADBDataSource that is used for serializing object
 */
class MTRetornoEnvioDataSource extends org.apache.axis2.databinding.ADBDataSource {
    /**
     * It is dereferenced in serialize without a check, so it must be non-null by then.
     */
    private final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio envio;

    private final org.apache.axiom.om.OMFactory factory;

    MTRetornoEnvioDataSource(
        NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio envio,
        org.apache.axis2.databinding.ADBBean bean,
        QName qName, OMFactory factory) {
        super(bean, qName);
        this.envio = envio;
        this.factory = factory;
    }

    public void serialize(
        org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
        throws XMLStreamException {
        // The element name is fixed to MT_RetornoEnvio.MY_QNAME, and the qName given to super is
        // not used.
        envio.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio.MY_QNAME,
            factory, xmlWriter);
    }
}
