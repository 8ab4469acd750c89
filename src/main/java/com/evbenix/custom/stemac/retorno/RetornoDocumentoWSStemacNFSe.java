/*
 * Builds an RPS return record from one NFSe document and its issuer, then posts it to a web
 * service through the generated RetornoRPS stub, writing each stage to the history DAO. The
 * constructor reads the service URL and user from Main properties and decodes the password with
 * Cripto. retornar later uses those three fields to create the stub. Within retornar, NFSe and
 * Emitente values are copied into the RETORNO_RPS only when non-null, mostly as strings wrapped in
 * stub type objects, and the batch number comes from the first Lote found for the document key.
 * Failures while looking up the batch or calling the service are logged and recorded as ERRO in
 * the history, while any other exception is rethrown as a RuntimeException.
 */
package com.evbenix.custom.stemac.retorno;

import com.evbenix.nfse.Main;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.retorno.RetornoDocumento;

import g2ka.nfe.encode.cripto.Cripto;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Classe de retorno do RPS para o ERP
 * 
 * O retorno do RPS para o ERP não refere-se ao envio da NFSe para a Prefeitura.
 * Este retorno trata somente do RPS.
 *
 */
public class RetornoDocumentoWSStemacNFSe extends RetornoDocumento{
	
	private static final Logger LOGGER = Logger.getLogger(RetornoDocumentoWSStemacNFSe.class);
	
	/**
	 * Read once per instance, when the object is created, so the property values current at
	 * construction are the ones later passed to the stub.
	 */
	private String url = Main.getProperty("RETORNO_DOC_WS_STEMAC_URL");
	private String user = Main.getProperty("RETORNO_DOC_WS_USER");
	/**
	 * Set only by the constructor; if Cripto.decode throws, the error is logged and the field
	 * keeps its default null, so the stub then receives a null password.
	 */
	private String password;
	
	public RetornoDocumentoWSStemacNFSe(IDocumento documento, boolean cancelamento) {
		super(documento, null, cancelamento);
		
		String passTemp = Main.getProperty("RETORNO_DOC_WS_PASSWORD");
		
		try {
			password = Cripto.decode(passTemp);
		} catch (Exception e) {
			LOGGER.error("Senha inválida para o serviço de retorno de RPS." + e.getMessage(), e);
		}
	}
	
	@Override
	protected void retornar() {
		LOGGER.info(" >>> WS:RetornoDocumentoWSStemacNFSe | Metodo: retornar ");
		
		try {
			// The cast requires the document given to the constructor to be an NFSe. The issuer is
			// dereferenced below without a null check, so another document type or an NFSe without
			// Emitente ends in the outer catch.
			NFSe nfse = (NFSe) getDocumento();
			Emitente emitente = nfse.getEmitente();
			
			LOGGER.debug(" >>> WS:RetornoDocumentoWSStemacNFSe | Montando as estruturas de retorno ");
			
			br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.RETORNO_RPS retornoRPS = new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.RETORNO_RPS();

			if(nfse.getAmbiente() != null){
				// Only the value 2 maps to HOMOLOGAÇÃO; 1, or any other number, is sent as
				// PRODUÇÃO.
				String ambiente = nfse.getAmbiente() == 2 ? "HOMOLOGAÇÃO" : "PRODUÇÃO";
				retornoRPS.setAmbiente(ambiente);
			}
			
			if(nfse.getChaveNFSe() != null){
				// Appending an empty string turns the value into its String form, the same
				// conversion used for most fields below.
				retornoRPS.setChaveNFSe(nfse.getChaveNFSe() + "");
			}

			if(nfse.getChave() != null){
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ChaveRps_type1 chaveRps_type1 =
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ChaveRps_type1();
				chaveRps_type1.setChaveRps_type0(nfse.getChave() + "");
				retornoRPS.setChaveRps(chaveRps_type1);
			}

			if(emitente.getCnpj() != null){
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCnpj tipoCnpj =
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCnpj();
				tipoCnpj.setTipoCnpj(emitente.getCnpj() + "");
				retornoRPS.setCnpj(tipoCnpj);
			}

			if(emitente.getCodigoMunicipio() != null){
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCodigoMunicipio tipoCodigoMunicipio = 
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoCodigoMunicipio();
				tipoCodigoMunicipio.setTipoCodigoMunicipio(emitente.getCodigoMunicipio() + "");
				retornoRPS.setCodigoMunicipioIBGE(tipoCodigoMunicipio);
			}

			if(nfse.getStatus() != null){
				// The status code goes through its decimal text into a BigInteger, so a code of
				// 100 becomes BigInteger 100; text that is not an integer throws
				// NumberFormatException and aborts the whole return via the outer catch.
				retornoRPS.setCodigoStatus(new BigInteger(nfse.getStatus().getCode() + ""));
			}

			if(nfse.getStatusSefaz() != null){
				retornoRPS.setCodigoStatusPrefeitura(nfse.getStatusSefaz() + "");
			}

			if(nfse.getDataEmissao() != null){
				// The emission date is sent as DataHoraEnvio, wrapped in a Calendar built in the
				// JVM default time zone and locale.
				Calendar data = Calendar.getInstance();
				data.setTime(nfse.getDataEmissao());
				
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoDT tipoDT =
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoDT();
				tipoDT.setTipoDT(data);
				retornoRPS.setDataHoraEnvio(tipoDT);
			}
			
			if(nfse.getDataRecebimento() != null){
				// Same Calendar conversion for the reception date, sent as DataHoraRecebimento.
				Calendar data = Calendar.getInstance();
				data.setTime(nfse.getDataRecebimento());
				
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoDT tipoDT =
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoDT();
				tipoDT.setTipoDT(data);
				retornoRPS.setDataHoraRecebimento(tipoDT);
			}

			if(nfse.getStatus() != null){
				// The description is the enum constant name, so it pairs with the numeric code set
				// from the same status above.
				retornoRPS.setDescricaoStatus(nfse.getStatus().name() + "");
			}
			
			if(emitente.getInscricaoEstadual() != null){
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.InscricaoMunicipal_type1 inscricaoMunicipal_type1 = 
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.InscricaoMunicipal_type1();
				// The municipal registration field is filled from the issuer's
				// getInscricaoEstadual value.
				inscricaoMunicipal_type1.setInscricaoMunicipal_type0(emitente.getInscricaoEstadual() + "");
				retornoRPS.setInscricaoMunicipal(inscricaoMunicipal_type1);
			}
			
			if(nfse.getMotivo() != null){
				retornoRPS.setMotivo(nfse.getMotivo() + "");
			}
			
			// The batch lookup has its own try so that a DAO failure only leaves NumeroLote unset
			// instead of aborting the return.
			try{
				// Buscando o número do lote
				List<Lote> lotes = AbstractDAOFactory.getFactory().getLoteDAO().getLotesByDocumento(nfse.getChave());
				
				// A null or empty list leaves the field out; when the document is in several
				// batches, only the first one in the DAO's order is sent.
				if(lotes != null && lotes.size() > 0){
					br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroLote_type1 numeroLote_type1 = 
							new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroLote_type1();
					numeroLote_type1.setNumeroLote_type0(lotes.get(0).getNumber() + "");
					retornoRPS.setNumeroLote(numeroLote_type1);
				}
			}catch(Exception e){
				LOGGER.info(" >>> WS:RetornoDocumentoWSStemacNFSe | Erro ao buscar o número do lote para o retornar o RPS ao ERP: " + nfse);
				LOGGER.error(" >>> WS:RetornoDocumentoWSStemacNFSe | " + e.getMessage(), e);
			}
			
			if(nfse.getNumeroNFSe() != null){
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroNFSe_type1 numeroNFSe_type1 = 
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroNFSe_type1();
				numeroNFSe_type1.setNumeroNFSe_type0(nfse.getNumeroNFSe() + "");
				retornoRPS.setNumeroNFSe(numeroNFSe_type1);
			}
			
			br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroRps_type1 numeroRps_type1 = 
					new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroRps_type1();
			// Set without a null check; by string concatenation a null document number is sent as
			// the text "null".
			numeroRps_type1.setNumeroRps_type0(nfse.getNumeroDocumento() + "");
			retornoRPS.setNumeroRps(numeroRps_type1);
				
			if(nfse.getProtocoloEnvio() != null){
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type1 protocoloEnvio_type1 = 
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloEnvio_type1();
				protocoloEnvio_type1.setProtocoloEnvio_type0(nfse.getProtocoloEnvio() + "");
				retornoRPS.setProtocoloEnvio(protocoloEnvio_type1);
			}
			
			if(nfse.getProtocoloRecebimento() != null){
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloRecebimento_type1 protocoloRecebimento_type1 = 
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.ProtocoloRecebimento_type1();
				protocoloRecebimento_type1.setProtocoloRecebimento_type0(nfse.getProtocoloRecebimento() + "");
				retornoRPS.setProtocoloRecebimento(protocoloRecebimento_type1);
			}
			
			if(nfse.getSerie() != null){
				retornoRPS.setSerieRps(nfse.getSerie() + "");
			}
			
			if(nfse.getAmbiente() != null){
				// This test checks for 1 while the text above checks for 2: 1 gives value1 and
				// every other number gives value2, so 2 yields value2 alongside HOMOLOGAÇÃO.
				if(nfse.getAmbiente() == 1){
					retornoRPS.setTipoAmbiente(br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoAmbiente_type1.value1);
				}else{
					retornoRPS.setTipoAmbiente(br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.TipoAmbiente_type1.value2);
				}
			}
			
			LOGGER.debug(" >>> WS:RetornoDocumentoWSStemacNFSe | Montando a requisição ");
			
			br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio envio = 
					new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio();
			// The RETORNO_RPS is wrapped in the MT_RetornoEnvio message that the stub's RetornoRPS
			// operation takes.
			envio.setMT_RetornoEnvio(retornoRPS);

			try{
				LOGGER.debug(" >>> WS:RetornoDocumentoWSStemacNFSe | Enviando o retorno do RPS ao ERP ");
				// This SUCESSO entry is written before the call, so it marks the attempt, not a
				// delivered return; if this write throws, the catch below records an ERRO entry
				// instead.
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), 
						emitente, "Enviando o retorno do RPS ao ERP", 
						HistoricoStatus.SUCESSO);
				
				// A new stub is built for each return from the fields set in the constructor,
				// passed in the order url, password, user.
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub stub = 
						new br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub(url, password, user);
				br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio_Response resp =
						stub.RetornoRPS(envio);
				
				LOGGER.debug(" >>> WS:RetornoDocumentoWSStemacNFSe | Recebeu a resposta do ERP");
				
				// A null response or null body is silent: no answer is logged to history, yet the
				// method still ends normally.
				if(resp != null){
					br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.RETORNO_RPS_RESPONSE retornoResponse = 
							resp.getMT_RetornoEnvio_Response();
					
					if(retornoResponse != null){
						String mensagem = retornoResponse.getMensagem(); // Mensagem de retorno do ERP
						
						AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), 
								emitente, "Resposta do ERP: " + mensagem, 
								HistoricoStatus.SUCESSO);
						
						LOGGER.debug(" >>> WS:RetornoDocumentoWSStemacNFSe | Resposta do ERP: " + mensagem);
					}
				}
			}catch(Exception e){
				LOGGER.info(" >>> WS:RetornoDocumentoWSStemacNFSe | Erro ao retornar o RPS ao ERP");
				LOGGER.error(" >>> WS:RetornoDocumentoWSStemacNFSe | " + e.getMessage(), e);
				
				// The error history write is guarded separately so that a SQLException here is
				// only logged and does not reach the outer catch.
				try {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(), 
							"Erro ao retornar o RPS ao ERP: " + e.getMessage(), HistoricoStatus.ERRO);
				} catch (SQLException e1) {
					LOGGER.error("  >>> WS:RetornoDocumentoWSStemacNFSe | " + e1.getMessage(), e1);
				}
			}
			
			LOGGER.info(" >>> Fim da Execução: WS:RetornoDocumentoWSStemacNFSe | Metodo: retornar ");
		} catch (Exception e) {
			LOGGER.error("  >>> WS:RetornoDocumentoWSStemacNFSe | " + e.getMessage(), e);
			// Exceptions the inner blocks do not handle, such as a failed cast or a null issuer,
			// are rethrown unchecked to the caller of retornar.
			throw new RuntimeException(e);
		}
	}
}
