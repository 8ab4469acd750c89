/*
 * Wraps a TipoCodigoMunicipio bean so that Axis2 can write it as XML. The constructor stores the
 * bean and its factory, and serialize forwards the stream writer to the bean's own serialize
 * method.
 */
package br.com.evbenix.www;

import org.apache.axiom.om.OMFactory;

class RetornoRPSTipoCodigoMunicipioDataSource extends org.apache.axis2.databinding.ADBDataSource {
	
	final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCodigoMunicipio municipio;
	private final OMFactory factory;
	
	RetornoRPSTipoCodigoMunicipioDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCodigoMunicipio municipio, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name, OMFactory factory) {
		super(bean, name);
		this.municipio = municipio;
		this.factory = factory;
	}
	
	public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter writer) throws javax.xml.stream.XMLStreamException {
		// The element is named by the type's MY_QNAME, not by the name that was passed to super.
		municipio.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCodigoMunicipio.MY_QNAME, factory, writer);
	}
}
