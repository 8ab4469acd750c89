/*
 * Runs the layout-único text returns for an NFS-e and for its cancellation, then compares the
 * written file, read back by retorno, with the expected KEY|value lines. nfse builds one
 * authorized RPS 15 whose Parametro points at the TemporaryFolder, so the returns land there as
 * RETORNO_RPS_numero_serie.txt or RETORNO_CANCELAMENTO_numero_serie.txt. The three money values
 * come from the XML, or stay as {PLACEHOLDER} text when it is null.
 */
package br.com.evbenix.layout.unico.retorno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Parametro;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RetornoLayoutUnicoTextoNFSeTest {
	/**
	 * Values come out as they appear in the XML, 1500.00 rather than a currency string, so the
	 * returns fill them in without money formatting.
	 */
	private static final String XML = "<CompNfse xmlns=\"http://www.abrasf.org.br/nfse.xsd\"><Valores>"
			+ "<ValorServicos>1500.00</ValorServicos><ValorDeducoes>0.00</ValorDeducoes><ValorIss>75.00</ValorIss>"
			+ "</Valores></CompNfse>";

	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private NFSe nfse(String serie) throws Exception {
		Emitente emitente = new Emitente();
		// The CNPJ is padded to 14 digits in the return: 345678000199 becomes 00345678000199. The
		// inscrição estadual set here is written as INSCRICAOMUNICIPAL.
		emitente.setCnpj(345678000199L);
		emitente.setCodigoMunicipio(4314902);
		emitente.setInscricaoEstadual("998877");
		emitente.setParametro(new Parametro(pasta.getRoot().getPath()));
		NFSe nfse = new NFSe();
		nfse.setNumeroDocumento(15);
		nfse.setSerie(serie);
		nfse.setChave("CHAVE15");
		nfse.setEmitente(emitente);
		nfse.setStatus(DocumentoStatus.AUTORIZADO);
		nfse.setAmbiente(1);
		nfse.setDataEmissao(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("02/03/2026 10:20:30"));
		nfse.setProtocoloEnvio("P-1");
		nfse.setXmlDadosNFSe(XML.getBytes(StandardCharsets.UTF_8));
		return nfse;
	}

	private String retorno(String nome) throws Exception {
		return new String(Files.readAllBytes(new File(pasta.getRoot(), nome).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void retornoDoDocumentoTrazOsCamposEOsValoresDoXml() throws Exception {
		new RetornoDocumentoLayoutUnicoTextoNFSe(nfse("1"), false).run();

		// A null numeroNFSe or chaveNFSe gives an empty value here, CODIGOSTATUS is 100 for
		// AUTORIZADO, ambiente 1 reads PRODUÇÃO, and the file has no trailing newline.
		assertEquals("NUMERORPS|15\nSERIERPS|1\nCHAVERPS|CHAVE15\nNUMERONFSE|\nCHAVENFSE|\nCNPJ|00345678000199\n"
				+ "INSCRICAOMUNICIPAL|998877\nCODIGOMUNICIPIOIBGE|4314902\nCODIGOSTATUSPREFEITURA|\nCODIGOSTATUS|100\n"
				+ "DESCRICAOSTATUS|AUTORIZADO\nMOTIVO|\nTIPOAMBIENTE|1\nAMBIENTE|PRODUÇÃO\n"
				+ "DATAHORAENVIO|02/03/2026 10:20:30\nPROTOCOLOENVIO|P-1\nDATAHORARECEBIMENTO|\nPROTOCOLORECEBIMENTO|\n"
				+ "DATAHORACANCELAMENTO|\nPROTOCOLOCANCELAMENTO|\nVALORNFSE|1500.00\nVALORDEDUCOES|0.00\nVALORISS|75.00",
				retorno("RETORNO_RPS_15_1.txt"));
	}

	@Test
	public void semXmlOsValoresFicamComoEstao() throws Exception {
		NFSe nfse = nfse("2");
		nfse.setXmlDadosNFSe(null);
		nfse.setNumeroNFSe(2024L);
		new RetornoDocumentoLayoutUnicoTextoNFSe(nfse, false).run();

		String retorno = retorno("RETORNO_RPS_15_2.txt");
		assertTrue(retorno, retorno.contains("\nNUMERONFSE|2024\n"));
		// With no XML, the {VALOR_...} placeholders are written as they stand rather than dropped.
		assertTrue(retorno, retorno.endsWith("\nVALORNFSE|{VALOR_TOTAL_SERVICOS}\nVALORDEDUCOES|{VALOR_DEDUCOES}\nVALORISS|{VALOR_ISS}"));
	}

	@Test
	public void retornoDoCancelamentoTrazADataDoCancelamentoESerieSemZeros() throws Exception {
		// Serie 001 is kept as is in SERIERPS, but its leading zeros are dropped from the file
		// name, RETORNO_CANCELAMENTO_15_1.txt.
		NFSe nfse = nfse("001");
		Cancelamento<IDocumento> cancelamento = new Cancelamento<>();
		cancelamento.setDocumento(nfse);
		cancelamento.setEmitente(nfse.getEmitente());
		cancelamento.setTipoAmbiente(2);
		cancelamento.setMotivo("Erro de digitação");
		cancelamento.setDataRecebimento(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("05/03/2026 08:00:00"));
		cancelamento.setProtocolo("C-7");
		new RetornoCancelamentoLayoutUnicoTextoNFSe(cancelamento).run();

		// Unlike the document return, a null numeroNFSe or chaveNFSe is written as the text null.
		// TIPOAMBIENTE comes from the cancellation, 2 as HOMOLOGAÇÃO, not from the document's 1.
		// The envio lines stay empty, while dataRecebimento and protocolo fill the cancellation
		// lines.
		assertEquals("NUMERORPS|15\nSERIERPS|001\nCHAVERPS|CHAVE15\nNUMERONFSE|null\nCHAVENFSE|null\nCNPJ|00345678000199\n"
				+ "INSCRICAOMUNICIPAL|998877\nCODIGOMUNICIPIOIBGE|4314902\nCODIGOSTATUSPREFEITURA|\nCODIGOSTATUS|100\n"
				+ "DESCRICAOSTATUS|AUTORIZADO\nMOTIVO|Erro de digitação\nTIPOAMBIENTE|2\nAMBIENTE|HOMOLOGAÇÃO\n"
				+ "DATAHORAENVIO|\nPROTOCOLOENVIO|\nDATAHORARECEBIMENTO|\nPROTOCOLORECEBIMENTO|\n"
				+ "DATAHORACANCELAMENTO|05/03/2026 08:00:00\nPROTOCOLOCANCELAMENTO|C-7\n"
				+ "VALORNFSE|1500.00\nVALORDEDUCOES|0.00\nVALORISS|75.00", retorno("RETORNO_CANCELAMENTO_15_1.txt"));
	}

	@Test
	public void cancelamentoSemXmlAindaGravaORetorno() throws Exception {
		NFSe nfse = nfse("3");
		nfse.setXmlDadosNFSe(null);
		Cancelamento<IDocumento> cancelamento = new Cancelamento<>();
		cancelamento.setDocumento(nfse);
		cancelamento.setEmitente(nfse.getEmitente());
		cancelamento.setTipoAmbiente(1);
		new RetornoCancelamentoLayoutUnicoTextoNFSe(cancelamento).run();

		assertTrue(retorno("RETORNO_CANCELAMENTO_15_3.txt").endsWith("\nVALORISS|{VALOR_ISS}"));
	}
}
