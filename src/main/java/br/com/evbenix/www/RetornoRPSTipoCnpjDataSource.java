/*
 * Exposes a TipoCnpj bean to Axis2 as a data source. The constructor stores the bean and factory,
 * and serialize asks the bean to write itself onto the given stream writer.
 */
package br.com.evbenix.www;

import org.apache.axiom.om.OMFactory;

class RetornoRPSTipoCnpjDataSource extends org.apache.axis2.databinding.ADBDataSource {
	final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCnpj cnpj;
	private final OMFactory factory;
	
	RetornoRPSTipoCnpjDataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCnpj cnpj, org.apache.axis2.databinding.ADBBean bean, javax.xml.namespace.QName name, OMFactory factory)
    {
		super(bean, name);
		this.cnpj = cnpj;
		this.factory = factory;
	}
    
    public void serialize(org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter writer) throws javax.xml.stream.XMLStreamException{
    	// The fixed MY_QNAME of TipoCnpj names the element, so the constructor's name argument
    	// does not change the output.
    	cnpj.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCnpj.MY_QNAME, factory, writer);
    }
    
}
