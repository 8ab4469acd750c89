/*
 * Exposes a NumeroLote_type0 bean as an Axis2 data source. Nothing is written at construction;
 * output happens only when serialize forwards the bean's MY_QNAME and the stored factory to the
 * bean's serialize.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;

/**
 *  ADBDataSource that is used for serializing object
 */
class NumeroLoteType0DataSource extends org.apache.axis2.databinding.ADBDataSource {
    private final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroLote_type0 numeroLote;

    /**
     * It is kept only to be passed on to the bean's serialize.
     */
    private final org.apache.axiom.om.OMFactory factory;

    /**
     * numeroLote must not be null, since serialize calls it without a check.
     */
    NumeroLoteType0DataSource(
        NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroLote_type0 numeroLote,
        org.apache.axis2.databinding.ADBBean bean,
        QName qName, OMFactory factory) {
        super(bean, qName);
        this.numeroLote = numeroLote;
        this.factory = factory;
    }

    public void serialize(
        org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter xmlWriter)
        throws XMLStreamException {
        // The constructor's qName goes to super but plays no part here, and the output element is
        // always NumeroLote_type0.MY_QNAME.
        numeroLote.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroLote_type0.MY_QNAME,
            factory, xmlWriter);
    }
}
