package br.com.evbenix.www;

/**
 * Subclass this to get the outcome of a non-blocking MT_RetornoEnvio call. Both receive methods
 * are empty, so a result or error is silently dropped unless overridden.
 */
public abstract class NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSCallbackHandler{

    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSCallbackHandler(Object clientData){
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSCallbackHandler(){
        // With this constructor, getClientData returns null.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        return clientData;
     }

        
           /**
            * Call back method for the MT_RetornoEnvio response;
            * override this method for handling normal response from MT_RetornoEnvio operation
            */
           public void receiveResultRetornoRPS(
                    NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio_Response result
                        ) {
           }

          /**
           * Error handler;
           * override this method for handling error response from MT_RetornoEnvio operation
           */
            public void receiveErrorRetornoRPS(java.lang.Exception e) {
            }
        


}
