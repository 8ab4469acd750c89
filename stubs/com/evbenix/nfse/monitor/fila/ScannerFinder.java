package com.evbenix.nfse.monitor.fila;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

/**
 * Stand-in for the host monitor's hook that gives the scanner of a file in a queue, or null.
 */
public interface ScannerFinder {

	FilaScanner getScanner(String nomeArquivo, String conteudo, Fila fila);
}
