/*
 * Wraps an ExchangeFaultData bean as an Axis2 data source. Its XML is produced only when serialize
 * runs, which delegates to the bean's own serialize with the stored factory.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;

/**
 *  ADBDataSource that is used for serializing object
 */
class ExchangeFaultDataDataSource extends org.apache.axis2.databinding.ADBDataSource {
    private final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ExchangeFaultData data;

    private final org.apache.axiom.om.OMFactory factory;

    ExchangeFaultDataDataSource(
        NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ExchangeFaultData data,
        org.apache.axis2.databinding.ADBBean bean,
        QName qName, OMFactory factory) {
        super(bean, qName);
        this.data = data;
        this.factory = factory;
    }

    public void serialize(
        org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
        throws XMLStreamException {
        // Unlike the MY_QNAME sources, this uses the inherited parentQName, which is set from the
        // qName passed to super.
        data.serialize(parentQName, factory, xmlWriter);
    }
}
