/*
 * Lets Axiom obtain the XML for a RETORNO_CANCELAMENTO on demand: Axis2's ADBDataSource calls
 * serialize, which passes the stored object, the element name and the factory to that object's own
 * serialize method.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class RetornoCancelamentoDataSource
extends ADBDataSource {
    final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO cancelamento;
 private final OMFactory factory;
    
    /**
     * The bean and qName go to ADBDataSource; serialize writes from cancelamento, not from the
     * bean.
     */
    RetornoCancelamentoDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO cancelamento, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.cancelamento = cancelamento;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
       // parentQName is the qName stored by the superclass constructor, so the element is written
       // under the name the caller supplied.
       cancelamento.serialize(parentQName, factory, xmlWriter);
    }
}
