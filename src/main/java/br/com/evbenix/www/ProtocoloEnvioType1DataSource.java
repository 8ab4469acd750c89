/*
 * Lets Axis2 write a ProtocoloEnvio_type1 bean as XML when asked. The constructor keeps the bean
 * and the factory, and serialize passes the stream writer on to the bean's own serialize method.
 */
package br.com.evbenix.www;

import org.apache.axiom.om.OMFactory;

class ProtocoloEnvioType1DataSource extends org.apache.axis2.databinding.ADBDataSource
{
	final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type1 protocoloEnvio;
	private final OMFactory factory;
	
	ProtocoloEnvioType1DataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type1 protocoloEnvio, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name, OMFactory factory)
	{
		super(bean, name);
		this.protocoloEnvio = protocoloEnvio;
		this.factory = factory;
	}
	
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter writer) throws javax.xml.stream.XMLStreamException
    {
    	// The element is always named by the type's MY_QNAME, whatever name was handed to the
    	// constructor.
    	protocoloEnvio.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type1.MY_QNAME, factory, writer);
    }
}
