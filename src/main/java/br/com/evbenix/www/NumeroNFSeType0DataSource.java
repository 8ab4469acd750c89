/*
 * Wraps a NumeroNFSe_type0 value as an Axis2 ADB data source, so its XML is produced only when the
 * owning Axiom element is serialized. The value then writes itself through the stored factory.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.NumeroNFSe_type0;

class NumeroNFSeType0DataSource extends ADBDataSource {

    private final OMFactory factory;

    final NumeroNFSe_type0 numeroNfse;

    NumeroNFSeType0DataSource(NumeroNFSe_type0 numeroNfse, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.numeroNfse = numeroNfse;
        this.factory = factory;
    }

    /**
     * The written tag is always NumeroNFSe_type0.MY_QNAME. The qName given to the constructor goes
     * only to the superclass.
     */
    public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
        numeroNfse.serialize(NumeroNFSe_type0.MY_QNAME, factory, writer);
    }
}
