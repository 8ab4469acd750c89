/*
 * Drives the Stemac web-service returns of an RPS and of a cancellation against an in-process
 * ServidorERP, then checks what the ERP received and what went into the document history. The
 * server starts once per class, and system properties point both the DOC and CANC services at it
 * with its user and a Base64 password. The DAO factory, the history and these properties are
 * static and shared by all tests. So each NFS-e gets a random chave that historico filters on, and
 * ultimaRequisicao reads the latest request the server recorded.
 */
package com.evbenix.custom.stemac.retorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoCallbackHandler;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSCallbackHandler;
import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub;
import br.com.evbenix.www.P2FaultG2KAWebService;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;

import erp.ServidorERP;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RetornoWSStemacNFSeTest {
	private static ServidorERP erp;

	@BeforeClass
	public static void iniciarERP() throws Exception {
		// The user and password here must match the RETORNO_*_WS_USER property and the decoded
		// RETORNO_*_WS_PASSWORD property set below, or calls fail with 401.
		erp = new ServidorERP(0, "erp", "segredo");
		for (String servico : new String[] { "DOC", "CANC" }) {
			System.setProperty("RETORNO_" + servico + "_WS_STEMAC_URL", erp.getUrl());
			System.setProperty("RETORNO_" + servico + "_WS_USER", "erp");
			senha(servico, "segredo");
		}
	}

	@AfterClass
	public static void pararERP() {
		erp.parar();
	}

	private static void senha(String servico, String senha) {
		// Stores the password Base64-encoded. The tests swap it to force an authentication failure
		// and set it back afterwards.
		System.setProperty("RETORNO_" + servico + "_WS_PASSWORD", Base64.getEncoder().encodeToString(senha.getBytes()));
	}

	private static NFSe nfse(Integer numero) {
		Emitente emitente = new Emitente();
		emitente.setCnpj(12345678000199L);
		emitente.setCodigoMunicipio(4314902);
		emitente.setInscricaoEstadual("998877");
		NFSe nfse = new NFSe();
		nfse.setNumeroDocumento(numero);
		nfse.setSerie("1");
		nfse.setChave(UUID.randomUUID().toString());
		nfse.setEmitente(emitente);
		nfse.setStatus(DocumentoStatus.AUTORIZADO);
		nfse.setAmbiente(2);
		nfse.setDataEmissao(new Date(0));
		return nfse;
	}

	private static Cancelamento<IDocumento> cancelamento(NFSe nfse) {
		Cancelamento<IDocumento> cancelamento = new Cancelamento<>();
		cancelamento.setDocumento(nfse);
		cancelamento.setStatus(DocumentoStatus.CANCELADO);
		cancelamento.setProtocolo("CANC-9");
		return cancelamento;
	}

	/** The history's "[STATUS] mensagem" entries for the chave, in order. */
	private static List<String> historico(String chave) {
		List<String> mensagens = new ArrayList<>();
		for (String entrada : AbstractDAOFactory.getFactory().getHistoricoDAO().getEntradas()) {
			// Entries are stored as chave, a space and then [STATUS] mensagem, so cutting
			// chave.length() + 1 characters leaves the [STATUS] mensagem part.
			if (entrada.startsWith(chave + " ")) {
				mensagens.add(entrada.substring(chave.length() + 1));
			}
		}
		return mensagens;
	}

	private static String ultimaRequisicao() {
		List<String> requisicoes = erp.getRequisicoes();
		// Throws IndexOutOfBoundsException if the server has recorded nothing yet. With a shared
		// server, it relies on the call just made being the latest.
		return requisicoes.get(requisicoes.size() - 1);
	}

	@Test
	public void retornoDoRpsChegaAoERPEARespostaVaiAoHistorico() {
		NFSe nfse = nfse(15);
		// Two lotes are registered, 7 then 8, and the request carries NumeroLote 7, so the return
		// sends the first lote in registration order.
		AbstractDAOFactory.getFactory().getLoteDAO().registrar(nfse.getChave(), new Lote(7L));
		AbstractDAOFactory.getFactory().getLoteDAO().registrar(nfse.getChave(), new Lote(8L));

		new RetornoDocumentoWSStemacNFSe(nfse, false).run();

		assertEquals(Arrays.asList("[SUCESSO] Enviando o retorno do RPS ao ERP",
				"[SUCESSO] Resposta do ERP: RPS 15 série 1 recebido: AUTORIZADO"), historico(nfse.getChave()));
		String requisicao = ultimaRequisicao();
		// The request's child elements are checked as one exact run in alphabetical order, so
		// inserting or reordering a field in MT_RetornoEnvio breaks these assertions.
		assertTrue(requisicao, requisicao.contains("<ns1:MT_RetornoEnvio xmlns:ns1=\"http://www.evbenix.com.br\">"
				+ "<Ambiente>HOMOLOGAÇÃO</Ambiente><ChaveRps>" + nfse.getChave() + "</ChaveRps><Cnpj>12345678000199</Cnpj>"
				+ "<CodigoMunicipioIBGE>4314902</CodigoMunicipioIBGE><CodigoStatus>100</CodigoStatus>"));
		assertTrue(requisicao, requisicao.contains("<DescricaoStatus>AUTORIZADO</DescricaoStatus>"
				+ "<InscricaoMunicipal>998877</InscricaoMunicipal><NumeroLote>7</NumeroLote><NumeroRps>15</NumeroRps>"
				+ "<SerieRps>1</SerieRps><TipoAmbiente>2</TipoAmbiente></ns1:MT_RetornoEnvio>"));
	}

	@Test
	public void falhaDoRetornoDoRpsSoVaiAoHistorico() {
		NFSe semNumero = nfse(null);
		new RetornoDocumentoWSStemacNFSe(semNumero, false).run();
		// A null numero still goes out, as the text null. The ERP's refusal becomes the second
		// history entry instead of an exception from run.
		assertTrue(ultimaRequisicao().contains("<NumeroRps>null</NumeroRps>"));
		assertEquals("[ERRO] Erro ao retornar o RPS ao ERP: NumeroRps inválido: null", historico(semNumero.getChave()).get(1));

		NFSe nfse = nfse(16);
		senha("DOC", "errada");
		try {
			new RetornoDocumentoWSStemacNFSe(nfse, false).run();
		} finally {
			senha("DOC", "segredo");
		}
		List<String> mensagens = historico(nfse.getChave());
		// The 401 reply adds one error entry after the sending entry, two in all.
		assertEquals(2, mensagens.size());
		assertTrue(mensagens.get(1), mensagens.get(1).startsWith("[ERRO] Erro ao retornar o RPS ao ERP: ")
				&& mensagens.get(1).contains("401"));
	}

	@Test
	public void retornoDoCancelamentoChegaAoERPEARespostaVaiAoHistorico() {
		NFSe nfse = nfse(15);
		Cancelamento<IDocumento> cancelamento = cancelamento(nfse);
		cancelamento.setDataRecebimento(new Date(0));
		cancelamento.setMotivo("Erro de digitação");

		new RetornoCancelamentoWSStemacNFSe(cancelamento).run();

		assertEquals(Arrays.asList("[SUCESSO] Enviando o retorno do cancelamento ao ERP",
				"[SUCESSO] Resposta do ERP: Cancelamento do RPS 15 série 1 recebido: CANCELADO"), historico(nfse.getChave()));
		String requisicao = ultimaRequisicao();
		assertTrue(requisicao, requisicao.contains("<ns1:MT_RetornoCancelamento xmlns:ns1=\"http://www.evbenix.com.br\">"));
		// CodigoStatus is 101 for the CANCELADO status set by cancelamento, against 100 for
		// AUTORIZADO above. Only the date part of the Date(0) timestamp is checked.
		assertTrue(requisicao, requisicao.contains("<CodigoStatus>101</CodigoStatus><DataHoraCancelamento>1970-01-01T"));
		assertTrue(requisicao, requisicao.contains("<Motivo>Erro de digitação</Motivo>"));
		assertTrue(requisicao, requisicao.contains("<ProtocoloCancelamento>CANC-9</ProtocoloCancelamento>"));
	}

	@Test
	public void faltaDoERPNoCancelamentoChegaComoP2FaultEVaiAoHistorico() throws Exception {
		NFSe nfse = nfse(null);
		new RetornoCancelamentoWSStemacNFSe(cancelamento(nfse)).run();
		assertEquals("[ERRO] Erro ao retornar o cancelamento ao ERP: NumeroRps inválido: null", historico(nfse.getChave()).get(1));

		NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO retorno =
				new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO();
		retorno.setSerieRps("1");
		NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento req =
				new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento();
		req.setMT_RetornoCancelamento(retorno);
		try {
			// The stub constructor takes the URL, then the password, then the user, the reverse of
			// the property order. With only SerieRps set, the ERP answers with a fault.
			new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub(erp.getUrl(), "segredo", "erp").RetornoCancelamento(req);
		} catch (P2FaultG2KAWebService e) {
			// Without a NumeroRps element, the message ends after the colon, whereas the service
			// path above sent the text null.
			assertEquals("NumeroRps inválido: ", e.getMessage());
			String detalhe = e.getFaultMessage().getOMElement(null, org.apache.axiom.om.OMAbstractFactory.getOMFactory()).toString();
			assertTrue(detalhe, detalhe.contains("<faultText>NumeroRps inválido: </faultText>"));
			return;
		}
		// Reached only if the call returned without the fault.
		throw new AssertionError("sem P2FaultG2KAWebService");
	}

	@Test
	public void chamadasSemBloqueioAvisamOCallback() throws Exception {
		NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.RETORNO_RPS rps = new NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.RETORNO_RPS();
		NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroRps_type1 numero = new NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.NumeroRps_type1();
		numero.setNumeroRps_type0("21");
		rps.setNumeroRps(numero);
		rps.setSerieRps("2");
		rps.setDescricaoStatus("AUTORIZADO");
		NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio envio = new NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio();
		envio.setMT_RetornoEnvio(rps);
		final CompletableFuture<String> resposta = new CompletableFuture<>();
		// startRetornoRPS returns without waiting, and the callback completes the future. get
		// gives up after 30 seconds, so a callback that never fires fails the test instead of
		// hanging it.
		new NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub(erp.getUrl(), "segredo", "erp").startRetornoRPS(envio,
				new NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSCallbackHandler() {
					@Override
					public void receiveResultRetornoRPS(NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub.MT_RetornoEnvio_Response result) {
						resposta.complete(result.getMT_RetornoEnvio_Response().getMensagem());
					}

					@Override
					public void receiveErrorRetornoRPS(Exception e) {
						resposta.completeExceptionally(e);
					}
				});
		assertEquals("RPS 21 série 2 recebido: AUTORIZADO", resposta.get(30, TimeUnit.SECONDS));

		NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento req =
				new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.MT_RetornoCancelamento();
		req.setMT_RetornoCancelamento(new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.RETORNO_CANCELAMENTO());
		final CompletableFuture<Exception> erro = new CompletableFuture<>();
		// Only the error callback is overridden, so the test passes only when
		// receiveErrorRetornoCancelamento completes the future within 30 seconds with the 401 from
		// the wrong password.
		new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub(erp.getUrl(), "errada", "erp").startRetornoCancelamento(req,
				new NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoCallbackHandler() {
					@Override
					public void receiveErrorRetornoCancelamento(Exception e) {
						erro.complete(e);
					}
				});
		Exception falha = erro.get(30, TimeUnit.SECONDS);
		assertNotNull(falha);
		assertTrue(falha.getMessage(), falha.getMessage().contains("401"));
	}
}
