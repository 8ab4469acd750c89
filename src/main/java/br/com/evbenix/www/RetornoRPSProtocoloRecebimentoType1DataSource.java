/*
 * Wraps a ProtocoloRecebimento_type1 bean for XML output, in the same way as the type0 wrapper but
 * over the other generated type. The constructor stores the bean and factory, and serialize
 * forwards the writer to the bean itself.
 */
package br.com.evbenix.www;

import org.apache.axiom.om.OMFactory;

class RetornoRPSProtocoloRecebimentoType1DataSource extends org.apache.axis2.databinding.ADBDataSource
{
	final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloRecebimento_type1 protocoloRecebimento;
	private final OMFactory factory;
	
	RetornoRPSProtocoloRecebimentoType1DataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloRecebimento_type1 protocoloRecebimento, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name, OMFactory factory)
	{
		super(bean, name);
		this.protocoloRecebimento = protocoloRecebimento;
		this.factory = factory;
	}
	
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter writer) throws javax.xml.stream.XMLStreamException
    {
    	// The element is written under the type's MY_QNAME constant, not under the name given to
    	// the constructor.
    	protocoloRecebimento.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloRecebimento_type1.MY_QNAME, factory, writer);
    }
}
