/*
 * Adapts an ExchangeLogData bean to the Axis2 ADB data source contract, so an Axiom element can
 * put off producing its XML until it is written. At that point serialize passes the stored bean
 * the element name, the factory and the writer.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.ExchangeLogData;

class ExchangeLogDataSource extends ADBDataSource {

    private final OMFactory factory;

    final ExchangeLogData data;

    ExchangeLogDataSource(ExchangeLogData data, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.data = data;
        this.factory = factory;
    }

    /**
     * The element name is parentQName, which is inherited from ADBDataSource and set from the
     * qName given to the constructor, so the caller chooses the tag that is written.
     */
    public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
        data.serialize(parentQName, factory, writer);
    }
}
