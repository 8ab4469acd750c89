/*
 * Lets Axiom write a FaultG2KAWebService bean as XML on demand. The constructor stores the bean
 * and the factory, and serialize hands them to the bean's own serialize under its MY_QNAME.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;

/**
 *  ADBDataSource that is used for serializing object
 */
class RetornoRPSFaultG2KAWebServiceDataSource extends org.apache.axis2.databinding.ADBDataSource {
    /**
     * Serialize dereferences this without a check, so it must be non-null.
     */
    private final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.FaultG2KAWebService service;

    private final org.apache.axiom.om.OMFactory factory;

    RetornoRPSFaultG2KAWebServiceDataSource(
        NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.FaultG2KAWebService service,
        org.apache.axis2.databinding.ADBBean bean,
        QName qName, OMFactory factory) {
        super(bean, qName);
        this.service = service;
        this.factory = factory;
    }

    public void serialize(
        org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
        throws XMLStreamException {
        // The type's MY_QNAME names the element here, and the qName given to super is not used.
        service.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.FaultG2KAWebService.MY_QNAME,
            factory, xmlWriter);
    }
}
