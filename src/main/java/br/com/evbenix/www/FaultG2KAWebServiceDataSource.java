/*
 * Wraps a FaultG2KAWebService bean as an Axis2 ADB data source, so an Axiom element can defer
 * writing its XML until it is serialized. The bean then writes itself through the factory stored
 * at construction.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.FaultG2KAWebService;

class FaultG2KAWebServiceDataSource extends ADBDataSource {

    private final OMFactory factory;

    final FaultG2KAWebService service;

    FaultG2KAWebServiceDataSource(FaultG2KAWebService service, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.service = service;
        this.factory = factory;
    }

    /**
     * The tag comes from the constant FaultG2KAWebService.MY_QNAME. The qName given to the
     * constructor reaches only the superclass and does not change the name of the element written
     * here.
     */
    public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
        service.serialize(FaultG2KAWebService.MY_QNAME, factory, writer);
    }
}
