/*
 * Builds a cancellation-return record from a Cancelamento and its NFSe, then sends it to the ERP
 * through a generated SOAP stub and records progress in the history DAO. The constructor reads the
 * endpoint URL, the user and the encrypted password from Main properties and decodes the password
 * once. retornar() fills the RETORNO_CANCELAMENTO fields, mostly one null-guarded field at a time,
 * wraps the record in MT_RetornoCancelamento and calls the stub. Failures while sending are logged
 * and swallowed, while failures while building the record surface as RuntimeException.
 */
package com.evbenix.custom.stemac.retorno;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.InscricaoMunicipal_type1;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento_Response;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.NumeroNFSe_type1;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.NumeroRps_type1;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.ProtocoloCancelamento_type1;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.ProtocoloRecebimento_type1;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO_RESPONSE;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoAmbiente_type1;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCnpj;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoCodigoMunicipio;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoDT;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.retorno.RetornoCancelamento;

import g2ka.nfe.encode.cripto.Cripto;

import java.math.BigInteger;
import java.sql.SQLException;
import java.util.Calendar;

import org.apache.log4j.Logger;

public class RetornoCancelamentoWSStemacNFSe extends RetornoCancelamento {

	private static final Logger LOGGER = Logger.getLogger(RetornoCancelamentoWSStemacNFSe.class);

	/**
	 * Endpoint and credentials come from properties at construction and are passed to every stub
	 * created in retornar().
	 */
	private String url;
	private String user;
	private String password;

	public RetornoCancelamentoWSStemacNFSe(Cancelamento<IDocumento> cancelamento) {
		super(cancelamento);

		this.url = Main.getProperty("RETORNO_CANC_WS_STEMAC_URL");
		this.user = Main.getProperty("RETORNO_CANC_WS_USER");

		// A senha fica cifrada nas propriedades
		String passwordCifrada = Main.getProperty("RETORNO_CANC_WS_PASSWORD");
		// If decoding fails, only an error is logged; password stays null and retornar() still
		// builds the stub with it.
		try {
			this.password = Cripto.decode(passwordCifrada);
		} catch (Exception e) {
			LOGGER.error("Senha inválida para o serviço de retorno de RPS." + e.getMessage(), e);
		}
	}

	@Override
	protected void retornar() {

		LOGGER.info(" >>> WS:RetornoCancelamentoWSStemacNFSe | Metodo: retornar ");
		try
		{

			// The cast assumes the document is an NFSe; any other type throws ClassCastException,
			// which the outer catch rethrows as RuntimeException, and a null emitter fails the
			// same way at the first emit access.
			Cancelamento cancelamento = getCancelamento();
			NFSe nfse = (NFSe) cancelamento.getDocumento();
			Emitente emit = nfse.getEmitente();

			LOGGER.debug(" >>> WS:RetornoCancelamentoWSStemacNFSe | Montando as estruturas de retorno ");

			RETORNO_CANCELAMENTO retorno = new RETORNO_CANCELAMENTO();
			// An ambiente of 2 gives the label "HOMOLOGAÇÃO" and any other non-null value gives
			// "PRODUÇÃO"; for example, 1 gives "PRODUÇÃO".
			if (nfse.getAmbiente() != null)
				retorno.setAmbiente((nfse.getAmbiente() == 2) ? "HOMOLOGAÇÃO" : "PRODUÇÃO");
			if (nfse.getChaveNFSe() != null)
				retorno.setChaveNFSe(nfse.getChaveNFSe() + "");
			if (nfse.getChave() != null)
				retorno.setChaveRps(nfse.getChave() + "");

			if (emit.getCnpj() != null) {
				TipoCnpj cnpj = new TipoCnpj();
				cnpj.setTipoCnpj(emit.getCnpj() + "");
				retorno.setCnpj(cnpj);
			}

			if (emit.getCodigoMunicipio() != null) {
				TipoCodigoMunicipio codigoMunicipio = new TipoCodigoMunicipio();
				codigoMunicipio.setTipoCodigoMunicipio(emit.getCodigoMunicipio() + "");
				retorno.setCodigoMunicipioIBGE(codigoMunicipio);
			}

			// The status code becomes a BigInteger by way of its text, so a code of 100 becomes
			// BigInteger 100; a non-numeric code would throw NumberFormatException and end in
			// RuntimeException.
			if (cancelamento.getStatus() != null)
				retorno.setCodigoStatus(new BigInteger(cancelamento.getStatus().getCode() + ""));

			if (cancelamento.getStatusSefaz() != null)
				retorno.setCodigoStatusPrefeitura(cancelamento.getStatusSefaz() + "");

			if (cancelamento.getDataRecebimento() != null)
			{
				// Each date is copied into a fresh Calendar in the default time zone because
				// TipoDT holds a Calendar, not a Date.
				Calendar date = Calendar.getInstance();
				date.setTime(cancelamento.getDataRecebimento());
				TipoDT dt = new TipoDT();
				dt.setTipoDT(date);
				retorno.setDataHoraCancelamento(dt);
			}

			if (nfse.getDataRecebimento() != null)
			{
				Calendar dataRecebimento = Calendar.getInstance();
				dataRecebimento.setTime(nfse.getDataRecebimento());
				TipoDT dtRecebimento = new TipoDT();
				dtRecebimento.setTipoDT(dataRecebimento);
				retorno.setDataHoraRecebimento(dtRecebimento);
			}

			// The description is the status constant's name() text, not a separate message.
			if (cancelamento.getStatus() != null)
				retorno.setDescricaoStatus(cancelamento.getStatus().name() + "");

			// The municipal registration element is filled from the emitter's getInscricaoEstadual
			// value.
			if (emit.getInscricaoEstadual() != null)
			{
				InscricaoMunicipal_type1 imun = new InscricaoMunicipal_type1();
				imun.setInscricaoMunicipal_type0(emit.getInscricaoEstadual() + "");
				retorno.setInscricaoMunicipal(imun);
			}

			if (cancelamento.getMotivo() != null)
				retorno.setMotivo(cancelamento.getMotivo() + "");

			if (nfse.getNumeroNFSe() != null)
			{
				NumeroNFSe_type1 nnfse = new NumeroNFSe_type1();
				nnfse.setNumeroNFSe_type0(nfse.getNumeroNFSe() + "");
				retorno.setNumeroNFSe(nnfse);
			}

			// Unlike the neighbouring fields, the RPS number is set with no null check; a null
			// getNumeroDocumento() becomes the text "null" through string concatenation.
			NumeroRps_type1 nrps = new NumeroRps_type1();
			nrps.setNumeroRps_type0(nfse.getNumeroDocumento() + "");
			retorno.setNumeroRps(nrps);

			if (cancelamento.getProtocolo() != null)
			{
				ProtocoloCancelamento_type1 proto = new ProtocoloCancelamento_type1();
				proto.setProtocoloCancelamento_type0(cancelamento.getProtocolo() + "");
				retorno.setProtocoloCancelamento(proto);
			}

			if (nfse.getProtocoloRecebimento() != null)
			{
				ProtocoloRecebimento_type1 prot = new ProtocoloRecebimento_type1();
				prot.setProtocoloRecebimento_type0(nfse.getProtocoloRecebimento() + "");
				retorno.setProtocoloRecebimento(prot);
			}

			if (nfse.getSerie() != null)
				retorno.setSerieRps(nfse.getSerie() + "");

			// The numeric ambiente maps to the stub enum: 1 gives value1 and any other non-null
			// value gives value2.
			if (nfse.getAmbiente() != null)
				if (nfse.getAmbiente() == 1)
					retorno.setTipoAmbiente(TipoAmbiente_type1.value1);
				else
					retorno.setTipoAmbiente(TipoAmbiente_type1.value2);

			LOGGER.debug(" >>> WS:RetornoCancelamentoWSStemacNFSe | Montando a requisição ");
			MT_RetornoCancelamento req = new MT_RetornoCancelamento();
			req.setMT_RetornoCancelamento(retorno);

			// This inner try keeps a failed send from reaching the outer catch, so a send error is
			// recorded in the history instead of being thrown to the caller.
			try {
				LOGGER.debug(" >>> WS:RetornoCancelamentoWSStemacNFSe | Enviando o retorno do cancelamento ao ERP ");
				// The history entry is written before the call, so a history row marked SUCESSO
				// exists even when the send that follows fails.
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), emit,
						"Enviando o retorno do cancelamento ao ERP", HistoricoStatus.SUCESSO);

				NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub stub = new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub(
						this.url, this.password, this.user);
				MT_RetornoCancelamento_Response response = stub.RetornoCancelamento(req);

				LOGGER.debug(" >>> WS:RetornoCancelamentoWSStemacNFSe | Recebeu a resposta do ERP");
				// A null response or a null inner payload is not an error; the method just skips
				// logging the ERP message.
				if (response != null)
				{
					RETORNO_CANCELAMENTO_RESPONSE ret = response
							.getMT_RetornoCancelamento_Response();

					if (ret != null)
					{
						String respERP = ret.getMensagem();
						AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), emit,
								"Resposta do ERP: " + respERP, HistoricoStatus.SUCESSO);
						LOGGER.debug(" >>> WS:RetornoCancelamentoWSStemacNFSe | Resposta do ERP: " + respERP);
					}
				}
			}
			catch (Exception e) {
				LOGGER.info(" >>> WS:RetornoCancelamentoWSStemacNFSe | Erro ao retornar o cancelamento ao ERP");
				LOGGER.error(" >>> WS:RetornoCancelamentoWSStemacNFSe | " + e.getMessage(), e);
				// An SQLException from this error-history write is only logged, together with the
				// original exception; any other exception type from it escapes to the outer catch.
				try {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(),
							"Erro ao retornar o cancelamento ao ERP: " + e.getMessage(), HistoricoStatus.ERRO);
				} catch (SQLException exc) {
					LOGGER.error(e.getMessage(), e);
					LOGGER.error("  >>> WS:RetornoCancelamentoWSStemacNFSe | " + exc.getMessage(), exc);
				}
			}

			// This end marker is also logged after a failed send, because that failure was handled
			// above.
			LOGGER.info(" >>> Fim da Execução: WS:RetornoCancelamentoWSStemacNFSe | Metodo: retornar ");
		}
		catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}
}
