/*
 * Wraps a NumeroRps_type0 value as an Axis2 ADB data source, so its XML is produced only when the
 * owning Axiom element is serialized. The value then writes itself through the stored factory.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.NumeroRps_type0;

class NumeroRpsType0DataSource extends ADBDataSource {

    private final OMFactory factory;

    final NumeroRps_type0 numeroRps;

    NumeroRpsType0DataSource(NumeroRps_type0 numeroRps, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.numeroRps = numeroRps;
        this.factory = factory;
    }

    /**
     * The written tag is always NumeroRps_type0.MY_QNAME. The qName given to the constructor goes
     * only to the superclass.
     */
    public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
        numeroRps.serialize(NumeroRps_type0.MY_QNAME, factory, writer);
    }
}
