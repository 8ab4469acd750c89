package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;

/**
 *  ADBDataSource that is used for serializing object
 */
class RetornoRPSInscricaoMunicipalType0DataSource extends
        org.apache.axis2.databinding.ADBDataSource {
    private final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.InscricaoMunicipal_type0 inscricaoMunicipal;

    private final org.apache.axiom.om.OMFactory factory;

    /**
     * inscricaoMunicipal must not be null, since serialize calls it without a check. The factory is
     * kept only to pass on.
     */
    RetornoRPSInscricaoMunicipalType0DataSource(
        NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.InscricaoMunicipal_type0 inscricaoMunicipal,
        org.apache.axis2.databinding.ADBBean bean,
        QName qName, OMFactory factory) {
        super(bean, qName);
        this.inscricaoMunicipal = inscricaoMunicipal;
        this.factory = factory;
    }

    public void serialize(
        org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
        throws XMLStreamException {
        // The element is written under InscricaoMunicipal_type0.MY_QNAME. The constructor's qName
        // only reaches the superclass and never renames this element.
        inscricaoMunicipal.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.InscricaoMunicipal_type0.MY_QNAME,
            factory, xmlWriter);
    }
}
