/*
 * Ignores chave and fila; the name uses only numero, serie and extensao, so equal pairs overwrite,
 * and write failures become UncheckedIOException.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Parametro;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the host's integration with the customer: returns are written as files in the
 * emitter's return folder, named RETORNO_RPS_numero_serie or RETORNO_CANCELAMENTO_numero_serie.
 */
public class IntegrationFactory {
	public static final String EXTENSAO_TEXTO = "txt";

	private static final IntegrationFactory FACTORY = new IntegrationFactory();

	public static IntegrationFactory getFactory() {
		return FACTORY;
	}

	public void sendDocumentoReturnNFSe(String retorno, Parametro parametro, String serie, String numero,
			String chave, String extensao, Fila fila) {
		gravar(retorno, parametro, "RETORNO_RPS_" + numero + "_" + serie + "." + extensao);
	}

	public void sendCancelamentoReturnNFSe(String retorno, Parametro parametro, String chave, String numero,
			String serie, String extensao, Fila fila) {
		gravar(retorno, parametro, "RETORNO_CANCELAMENTO_" + numero + "_" + serie + "." + extensao);
	}

	private void gravar(String retorno, Parametro parametro, String nome) {
		try {
			FileUtil.createFile(retorno, new File(parametro.getDiretorioRetorno(), nome));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
