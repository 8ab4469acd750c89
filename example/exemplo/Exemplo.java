/*
 * Runs one pass of the return flows in a fixed order. The ERP server and the RETORNO_* properties
 * are set up before any return runs, and the queue folder is filled and classified before the
 * documents are built. The NFS-e and its cancellation share one Fila, one Emitente whose Parametro
 * names the return folder, and the key under which a Lote is registered. The server is stopped in
 * the finally block even when a step throws.
 */
package exemplo;

import br.com.evbenix.layout.unico.command.LayoutUnicoCommand;
import br.com.evbenix.layout.unico.retorno.RetornoCancelamentoLayoutUnicoTextoNFSe;
import br.com.evbenix.layout.unico.retorno.RetornoDocumentoLayoutUnicoTextoNFSe;

import com.evbenix.custom.stemac.retorno.RetornoCancelamentoWSStemacNFSe;
import com.evbenix.custom.stemac.retorno.RetornoDocumentoWSStemacNFSe;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Parametro;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.util.StringUtil;

import erp.ServidorERP;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.xml.xpath.XPathFactory;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Does the host monitor's part and no more: starts the ERP stand-in on a free loopback port and
 * points the RETORNO_*_WS_* settings at it, splits the unified text file (first argument) in a
 * queue folder and picks a type factory for each file there, builds one NFS-e from the XML (second
 * argument) with its emitter, lote and cancellation, runs the four returns, and prints the queue,
 * the return files and the history.
 */
public class Exemplo {

	public static void main(String[] args) throws Exception {
		BasicConfigurator.configure();
		Logger.getRootLogger().setLevel(Level.ERROR);
		ServidorERP erp = new ServidorERP(0, "erp", "segredo");
		// Every step after the server starts sits in this try, so parar runs on any failure,
		// including a missing argument or a bad XML value.
		try {
			// The document (DOC) and cancellation (CANC) returns point at the same server URL and
			// user. The password is stored Base64-encoded from its UTF-8 bytes, while the user
			// stays plain text.
			for (String servico : new String[] { "DOC", "CANC" }) {
				System.setProperty("RETORNO_" + servico + "_WS_STEMAC_URL", erp.getUrl());
				System.setProperty("RETORNO_" + servico + "_WS_USER", "erp");
				System.setProperty("RETORNO_" + servico + "_WS_PASSWORD",
						Base64.getEncoder().encodeToString("segredo".getBytes(StandardCharsets.UTF_8)));
			}
			Path trabalho = Files.createTempDirectory("layout-unico");
			Fila fila = new Fila(Files.createDirectory(trabalho.resolve("fila")).toString());
			Path retornos = Files.createDirectory(trabalho.resolve("retorno"));

			Path unificado = Paths.get(args[0]);
			// The unified file is copied into the queue folder under its own name, so the sorted
			// listing below shows it next to whatever getScanner writes there.
			Files.copy(unificado, Paths.get(fila.getDiretorio()).resolve(unificado.getFileName()));
			LayoutUnicoCommand command = new LayoutUnicoCommand();
			command.getScanner(unificado.getFileName().toString(), ler(unificado), fila);
			System.out.println("== Fila " + fila.getDiretorio());
			for (File arquivo : ordenados(new File(fila.getDiretorio()))) {
				// The content is read once for getTypeFactory and again for printing; a null
				// factory is shown as "nenhum" instead of a sigla.
				TypeFactory tipo = command.getTypeFactory(arquivo.getName(), ler(arquivo.toPath()));
				System.out.println("-- " + arquivo.getName() + " -> tipo " + (tipo == null ? "nenhum" : tipo.getSigla()));
				System.out.print(ler(arquivo.toPath()));
			}

			Document xml = StringUtil.StringToXmlDocument(ler(Paths.get(args[1])));
			Emitente emitente = new Emitente();
			// valor returns an empty string when no element matches, so a missing Cnpj,
			// CodigoMunicipio or number makes valueOf throw NumberFormatException, and the run
			// ends through the finally block.
			emitente.setCnpj(Long.valueOf(valor(xml, "Cnpj")));
			emitente.setInscricaoEstadual(valor(xml, "InscricaoMunicipal"));
			emitente.setCodigoMunicipio(Integer.valueOf(valor(xml, "CodigoMunicipio")));
			emitente.setParametro(new Parametro(retornos.toString()));
			NFSe nfse = new NFSe();
			nfse.setNumeroDocumento(Integer.valueOf(valor(xml, "IdentificacaoRps/Numero")));
			nfse.setSerie(valor(xml, "IdentificacaoRps/Serie"));
			// The key is built from serie and number: serie "A" and number 10 give "RPS-A-10". The
			// Lote registration and the cancellation reuse it.
			nfse.setChave("RPS-" + nfse.getSerie() + "-" + nfse.getNumeroDocumento());
			nfse.setNumeroNFSe(Long.valueOf(valor(xml, "InfNfse/Numero")));
			nfse.setChaveNFSe(valor(xml, "CodigoVerificacao"));
			nfse.setEmitente(emitente);
			nfse.setStatus(DocumentoStatus.AUTORIZADO);
			nfse.setAmbiente(2);
			nfse.setDataEmissao(new Date());
			nfse.setDataRecebimento(new Date());
			nfse.setFila(fila);
			nfse.setXmlDadosNFSe(Files.readAllBytes(Paths.get(args[1])));
			AbstractDAOFactory.getFactory().getLoteDAO().registrar(nfse.getChave(), new Lote(1L));

			Cancelamento<IDocumento> cancelamento = new Cancelamento<>();
			cancelamento.setDocumento(nfse);
			cancelamento.setEmitente(emitente);
			cancelamento.setStatus(DocumentoStatus.CANCELADO);
			cancelamento.setTipoAmbiente(nfse.getAmbiente());
			cancelamento.setMotivo("Erro na emissão");
			cancelamento.setDataRecebimento(new Date());
			cancelamento.setChave(nfse.getChave());
			cancelamento.setFila(fila);

			// The four returns run one after another on this thread through run(): the text
			// document, the text cancellation, then the web-service document and cancellation,
			// which read the properties set above.
			for (Runnable retorno : Arrays.asList(new RetornoDocumentoLayoutUnicoTextoNFSe(nfse, false),
					new RetornoCancelamentoLayoutUnicoTextoNFSe(cancelamento), new RetornoDocumentoWSStemacNFSe(nfse, false),
					new RetornoCancelamentoWSStemacNFSe(cancelamento))) {
				retorno.run();
			}
			System.out.println("== Retornos em " + retornos);
			for (File arquivo : ordenados(retornos.toFile())) {
				System.out.println("-- " + arquivo.getName());
				System.out.println(ler(arquivo.toPath()));
			}
			System.out.println("== Histórico");
			for (String entrada : AbstractDAOFactory.getFactory().getHistoricoDAO().getEntradas()) {
				System.out.println(entrada);
			}
		} finally {
			erp.parar();
		}
	}

	private static String ler(Path arquivo) throws Exception {
		return new String(Files.readAllBytes(arquivo), StandardCharsets.UTF_8);
	}

	private static File[] ordenados(File pasta) {
		File[] arquivos = pasta.listFiles();
		// File.compareTo orders by abstract pathname, so each listing is alphabetical by file
		// name, with case handled as the platform does.
		Arrays.sort(arquivos);
		return arquivos;
	}

	/** The text of the first element on that path of local names, such as "IdentificacaoRps/Numero". */
	private static String valor(Document xml, String caminho) throws Exception {
		String expressao = "//*[local-name()='" + caminho.replace("/", "']/*[local-name()='") + "']";
		return XPathFactory.newInstance().newXPath().evaluate(expressao, xml).trim();
	}
}
