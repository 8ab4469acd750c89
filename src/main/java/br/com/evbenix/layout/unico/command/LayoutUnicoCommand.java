/*
 * Recognizes a pipe-delimited text file that mixes RPS data blocks with cancellation headers,
 * splits it into separate files in the queue directory and returns a text scanner for that queue;
 * separately, it picks a type factory for text content. getScanner checks the name and content
 * through isLayoutUnicoFile, writes the split files through modificaArquivoUnificado, and only
 * then builds a TextFileFilaScanner on the same Fila. getScanner returns null when the file is not
 * recognized. getTypeFactory returns null for XML names, for content without IDENTIFICADOR, and
 * when the provider fails.
 */
package br.com.evbenix.layout.unico.command;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.integration.FileUtil;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class LayoutUnicoCommand implements TypeFactoryFinder, ScannerFinder {
    private static final Logger LOGGER = Logger.getLogger(LayoutUnicoCommand.class);

    @Override
    public FilaScanner getScanner(String nomeArquivo, String conteudo, Fila fila) {
    	// Only .TXT names whose content holds CODIGOMUNICIPIO, RPS and CANCELAMENTO pass, and the
    	// split files are written before the scanner is built.
    	if (isLayoutUnicoFile(nomeArquivo, conteudo)) {
    		modificaArquivoUnificado(nomeArquivo, conteudo, fila);
    		return new TextFileFilaScanner(fila);
    	}
        return null;
    }	
    
	@Override
	public TypeFactory getTypeFactory(String nomeArquivo, String conteudo) {
		// nomeArquivo and conteudo must be non-null, since both are upper-cased before any null
		// check. The test is on the name suffix only, so a name such as "notaXML" is rejected too.
		if (nomeArquivo.toUpperCase().endsWith("XML")) {
			return null;
		}
		if (!conteudo.toUpperCase().contains("IDENTIFICADOR")) {
			return null;
		}
		// Content that mentions both IDENTIFICADOR and CANCELAMENTO anywhere gets CAN, otherwise
		// ENV; for example, "IDENTIFICADOR|1\nCANCELAMENTO|1" gives CAN.
		String sigla = "ENV";
		if (conteudo != null && conteudo.toUpperCase().contains("IDENTIFICADOR") && conteudo.toUpperCase().contains("CANCELAMENTO")) {
			sigla = "CAN";
		}
	    try {
	    	return new TypeFactoryProvider.DefaultTypeFactoryProvider().getTypeFactory(sigla, conteudo);
		} catch (Exception e) {
			// Any exception from the provider is logged and turned into null.
			LOGGER.error(e, e.getCause());
			return null;
		}
	}
	
    private boolean isLayoutUnicoFile(String nomeArquivo, String conteudo) {
    	// All content checks are case-insensitive substring tests, so the markers may appear
    	// anywhere, even inside values; for example, "lote.txt" containing all three words passes.
    	if (nomeArquivo.toUpperCase().endsWith(".TXT") &&
    			conteudo != null &&
    			conteudo.toUpperCase().contains("CODIGOMUNICIPIO") &&
    			conteudo.toUpperCase().contains("RPS") &&
    			conteudo.toUpperCase().contains("CANCELAMENTO")
    			) {
    		return true;
    	}
    	return false;
    }
    
    /**
     * Splits the unified file into separate files in the queue directory: the first
     * block keeps the original name, the others get new "CAN_" or "ENV_" names.
     */
    private void modificaArquivoUnificado(String nomeArquivo, String conteudo, Fila fila) {
    	BufferedReader bufferedReader = new BufferedReader(new StringReader(conteudo));
    	try {
			List<String> lista = new ArrayList<>();
			String linha;
			StringBuilder builder = new StringBuilder();
			StringBuilder cancelamento = new StringBuilder();
			linha = bufferedReader.readLine();
			do {
				if (!linha.trim().isEmpty()) {
					// Header lines close the data block collected so far, and every other
					// non-blank line is appended to the current block.
					if (linha.toUpperCase().startsWith("IDENTIFICADOR") || linha.toUpperCase().startsWith("CANCELAMENTO")) {
						if (builder.length() > 0) {
							String nota = builder.toString();
							// A block is kept only if its first line has a non-blank second pipe
							// field: "NOTA|123|x" is kept, while "NOTA||x" and "NOTA" are dropped.
							String linhaNota = nota.split("\\n")[0];
							String[] campos = linhaNota.split("[|]");
							if (campos.length > 1 && !campos[1].trim().isEmpty()) {
								lista.add(nota);
							}
							builder = new StringBuilder();
						}
						// A header with no pipe splits into one element and is skipped. Other
						// headers collect in cancelamento until a CANCELAMENTO header emits the
						// group, so "IDENTIFICADOR|a" followed by "CANCELAMENTO|b" becomes one
						// entry that starts with IDENTIFICADOR.
						String[] camposCabecalho = linha.split("[|]");
						if (camposCabecalho.length != 1) {
							cancelamento.append(linha).append("\n");
							if (linha.toUpperCase().startsWith("CANCELAMENTO")) {
								// Entries are added in the order they close, so a data block comes
								// before the header group whose first header closed it.
								lista.add(cancelamento.toString());
								cancelamento = new StringBuilder();
							}
						}
					} else {
						builder.append(linha).append("\n");
					}
				}
				linha = bufferedReader.readLine();
			} while (linha != null);
			// The last data block has no header after it to close it, so it is kept here, by the
			// same rule.
			String[] ultimaNota = builder.toString().split("\\n")[0].split("[|]");
			if (ultimaNota.length > 1 && !ultimaNota[1].trim().isEmpty()) {
				lista.add(builder.toString());
			}
			String nome = null;
			if (!lista.isEmpty()) {
				for (String texto : lista) {
					// indexOf compares with equals, so any later entry equal to the first one also
					// gets index 0 and is written under the original name again.
					if (lista.indexOf(texto) == 0) {
						// The first entry keeps the name of the file being scanned.
						File notaFile = new File(fila.getDiretorio(), nomeArquivo);
						FileUtil.createFile(texto, notaFile);
					} else if (texto.toUpperCase().startsWith("IDENTIFICADOR")) {
						nome = new StringBuilder("CAN_").append((new Date()).getTime()).append("_").append((new Random()).nextLong()).append(".txt").toString();
						File cancelarNotaFile = new File(fila.getDiretorio(), nome);
						FileUtil.createFile(texto, cancelarNotaFile);
					} else {
						nome = new StringBuilder("ENV_").append((new Date()).getTime()).append("_").append((new Random()).nextLong()).append(".txt").toString();
						File novaNotaFile = new File(fila.getDiretorio(), nome);
						FileUtil.createFile(texto, novaNotaFile);
					}
				}
			}
		} catch (IOException e) {
			// Read errors are only logged, and getScanner still returns its scanner afterwards.
			LOGGER.error(e);
		} finally {
			try {
				bufferedReader.close();
			} catch (IOException e) {
				LOGGER.error(e);
			}
		}
    }

}
