/*
 * Lets an MT_RetornoCancelamento_Response message bean back an Axiom element through the Axis2 ADB
 * data source mechanism. When the element is written, serialize has the bean emit its own XML
 * using the stored factory and the writer it is given.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento_Response;

class MTRetornoCancelamentoResponseDataSource extends ADBDataSource {

    private final OMFactory factory;

    final MT_RetornoCancelamento_Response response;

    MTRetornoCancelamentoResponseDataSource(MT_RetornoCancelamento_Response response, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.response = response;
        this.factory = factory;
    }

    /**
     * The bean is written under MT_RetornoCancelamento_Response.MY_QNAME. The qName passed to the
     * constructor is kept only by ADBDataSource and does not change this tag.
     */
    public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
        response.serialize(MT_RetornoCancelamento_Response.MY_QNAME, factory, writer);
    }
}
