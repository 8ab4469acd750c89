/*
 * Checks the two hooks of LayoutUnicoCommand against a fresh TemporaryFolder used as the queue
 * directory. getScanner splits a unified .txt batch into one queue file per block and refuses
 * other input without writing anything. getTypeFactory picks the CAN or ENV sigla from a file's
 * name and content.
 */
package br.com.evbenix.layout.unico.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LayoutUnicoCommandTest {
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();

	private final LayoutUnicoCommand command = new LayoutUnicoCommand();

	/** The queue's files, by name, with CAN_ and ENV_ names cut to their prefix. */
	private Map<String, String> arquivos(Fila fila) throws Exception {
		Map<String, String> arquivos = new TreeMap<>();
		for (File arquivo : new File(fila.getDiretorio()).listFiles()) {
			// CAN_ and ENV_ files carry varying numbers, a minus sign allowed, so they are keyed
			// by their first four characters; for example, CAN_3_-12.txt becomes CAN_. Two files
			// of one kind would share a key, so the map then shows only one of them.
			String nome = arquivo.getName().matches("(CAN|ENV)_\\d+_-?\\d+\\.txt") ? arquivo.getName().substring(0, 4)
					: arquivo.getName();
			arquivos.put(nome, new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8));
		}
		return arquivos;
	}

	@Test
	public void arquivoUnificadoViraUmArquivoPorBlocoNaFila() throws Exception {
		Fila fila = new Fila(pasta.getRoot().getPath());
		String conteudo = "RPS|15\nCODIGOMUNICIPIO|4314902\nCHAVEIDENTIFICADOR|A15\n"
				+ "IDENTIFICADOR|\n"
				+ "RPS| \nCODIGOMUNICIPIO|4314902\n"
				+ "IDENTIFICADOR|A14\n\nCANCELAMENTO|Erro na emissão\n"
				+ "RPS|16\nCODIGOMUNICIPIO|4314902\n";

		// Per the expected map, the first block is written back under the input's own name and
		// each later block gets a CAN_ or ENV_ file. The empty IDENTIFICADOR line, the block under
		// the blank RPS value and the blank line before CANCELAMENTO are all absent.
		FilaScanner scanner = command.getScanner("lote.txt", conteudo, fila);

		assertSame(fila, ((TextFileFilaScanner) scanner).getFila());
		Map<String, String> esperados = new TreeMap<>();
		esperados.put("lote.txt", "RPS|15\nCODIGOMUNICIPIO|4314902\nCHAVEIDENTIFICADOR|A15\n");
		esperados.put("CAN_", "IDENTIFICADOR|A14\nCANCELAMENTO|Erro na emissão\n");
		esperados.put("ENV_", "RPS|16\nCODIGOMUNICIPIO|4314902\n");
		assertEquals(esperados, arquivos(fila));
	}

	@Test
	public void outrosArquivosNaoSaoDivididos() throws Exception {
		Fila fila = new Fila(pasta.getRoot().getPath());
		String unificado = "RPS|15\nCODIGOMUNICIPIO|4314902\nIDENTIFICADOR|A14\nCANCELAMENTO|Erro\n";
		// Each case fails on one point: an .xml name, or a .txt that lacks CANCELAMENTO,
		// CODIGOMUNICIPIO or RPS.
		for (String[] arquivo : Arrays.asList(new String[] { "lote.xml", unificado },
				new String[] { "lote.txt", unificado.replace("CANCELAMENTO", "MOTIVO") },
				new String[] { "lote.txt", unificado.replace("CODIGOMUNICIPIO", "MUNICIPIO") },
				new String[] { "lote.txt", unificado.replace("RPS", "NOTA") })) {
			assertNull(arquivo[0], command.getScanner(arquivo[0], arquivo[1], fila));
		}
		assertEquals(0, pasta.getRoot().list().length);
	}

	@Test
	public void escolheOTipoPeloConteudo() {
		assertEquals("CAN", command.getTypeFactory("CAN_1.txt", "IDENTIFICADOR|A14\ncancelamento|Erro\n").getSigla());
		assertEquals("ENV", command.getTypeFactory("lote.txt", "RPS|15\nCHAVEIDENTIFICADOR|A15\n").getSigla());
		assertNull(command.getTypeFactory("lote.XML", "IDENTIFICADOR|A14\n"));
		assertNull(command.getTypeFactory("lote.txt", "RPS|15\nCANCELAMENTO|Erro\n"));
	}
}
