/*
 * Checked exception that carries a FaultG2KAWebService fault bean from the RetornoCancelamento
 * stub. The bean is attached with setFaultMessage after construction, and getFaultMessage returns
 * null until that call is made.
 */
package br.com.evbenix.www;

public class P2FaultG2KAWebService extends java.lang.Exception 
{
	private NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.FaultG2KAWebService faultMessage;
	
	public P2FaultG2KAWebService() 
	{
		// With no text given, the exception message is the class name.
		super("P2FaultG2KAWebService");
	}
	
	public P2FaultG2KAWebService(java.lang.String s) 
	{
		super(s);
	}
	
	public P2FaultG2KAWebService(java.lang.String s, java.lang.Throwable ex) 
	{
		super(s, ex);
	}
	
	public void setFaultMessage(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.FaultG2KAWebService msg)
	{
		faultMessage = msg;
	}
	
	public NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.FaultG2KAWebService getFaultMessage()
	{
		return faultMessage;
	}
}
