/*
 * Lets Axiom write a TipoCodigoMunicipio only when needed: ADBDataSource calls serialize, and the
 * stored value writes itself with the stored factory under the element name defined by its own
 * class.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class TipoCodigoMunicipioDataSource
extends ADBDataSource {
    final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCodigoMunicipio municipio;
 private final OMFactory factory;
    
    /**
     * qName is handed only to the superclass; serialize ignores it in favour of the class
     * constant.
     */
    TipoCodigoMunicipioDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCodigoMunicipio municipio, ADBBean bean, QName qName, OMFactory factory) {
        super(bean, qName);
        this.municipio = municipio;
        this.factory = factory;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
       // Because MY_QNAME is used rather than parentQName, each instance is written under the same
       // element name whatever qName was passed in.
       municipio.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCodigoMunicipio.MY_QNAME, factory, xmlWriter);
    }
}
