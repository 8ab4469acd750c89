/*
 * Adapts a RETORNO_RPS_RESPONSE bean into an Axis2 data source. serialize writes the whole
 * response through the bean's own serializer, using the factory that was stored at construction.
 */
package br.com.evbenix.www;

import org.apache.axiom.om.OMFactory;

class RetornoRPSResponseDataSource extends org.apache.axis2.databinding.ADBDataSource
{
	final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.RETORNO_RPS_RESPONSE response;
	private final OMFactory factory;
	
	RetornoRPSResponseDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.RETORNO_RPS_RESPONSE response, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name, OMFactory factory)
	{
		super(bean, name);
		this.response = response;
		this.factory = factory;
	}
	
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter writer) throws javax.xml.stream.XMLStreamException
    {
    	// This wrapper uses parentQName, which super(bean, name) sets, so the caller picks the
    	// element name instead of a fixed QName.
    	response.serialize(parentQName, factory, writer);
    }
}
