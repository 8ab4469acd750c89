/*
 * Exposes an InscricaoMunicipal_type0 value as an Axis2 ADB data source, so an Axiom element can
 * be built without expanding its XML at once. The value is serialized only when serialize is
 * called.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.InscricaoMunicipal_type0;

class InscricaoMunicipalType0DataSource extends ADBDataSource {

    /**
     * This factory is fixed at construction and handed to the value's serializer on every
     * serialize call.
     */
    private final OMFactory factory;

    final InscricaoMunicipal_type0 inscricaoMunicipal;

    InscricaoMunicipalType0DataSource(InscricaoMunicipal_type0 inscricaoMunicipal, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.inscricaoMunicipal = inscricaoMunicipal;
        this.factory = factory;
    }

    /**
     * The element name is the constant InscricaoMunicipal_type0.MY_QNAME rather than the qName
     * passed in, so that qName affects only the superclass state.
     */
    public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
        inscricaoMunicipal.serialize(InscricaoMunicipal_type0.MY_QNAME, factory, writer);
    }
}
