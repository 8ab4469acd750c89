package br.com.evbenix.www;

/**
 * Both callbacks are empty no-ops, so a subclass overrides only the outcome it cares about; an
 * unoverridden result or error is silently dropped.
 */
public abstract class NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoCallbackHandler {
	protected Object clientData;

	/**
	 * Constructor that takes in the client data
	 */

	public NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoCallbackHandler(
			Object clientData) {
		this.clientData = clientData;
	}

	/**
	 * Default Constructor
	 */
	public NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoCallbackHandler() {
		// Left null here, so getClientData returns null for handlers built this way.
		this.clientData = null;
	}

	/**
	 * Get the client data
	 */

	public Object getClientData() {
		return clientData;
	}

	/**
	 * Call back method for MT_RetornoCancelamento method;
	 * override this method for handling normal response from
	 * MT_RetornoCancelamento operation
	 */
	public void receiveResultRetornoCancelamento(
			NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento_Response result) {
	}

	/**
	 * Error handler; override this method for handling
	 * error response from MT_RetornoCancelamento operation
	 */
	public void receiveErrorRetornoCancelamento(Exception e) {
	}

}
