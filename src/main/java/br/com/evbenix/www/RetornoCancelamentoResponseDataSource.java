/*
 * Wraps a RETORNO_CANCELAMENTO_RESPONSE so that Axiom can write its XML lazily: when ADBDataSource
 * calls serialize, the response writes itself with the stored factory and the element name given
 * at construction.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class RetornoCancelamentoResponseDataSource
extends ADBDataSource {
    final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO_RESPONSE response;
 private final OMFactory factory;
    
    /**
     * Only bean and qName reach the superclass; the stored response, not the bean, is what
     * serialize writes.
     */
    RetornoCancelamentoResponseDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO_RESPONSE response, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.response = response;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
       // parentQName comes from the qName given to the constructor, so callers choose the
       // enclosing element name here.
       response.serialize(parentQName, factory, xmlWriter);
    }
}
