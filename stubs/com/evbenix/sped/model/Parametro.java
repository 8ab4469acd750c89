package com.evbenix.sped.model;

/**
 * Stand-in for an emitter's integration settings in the host: where its return files go.
 */
public class Parametro {
	private String diretorioRetorno;

	public Parametro(String diretorioRetorno) {
		this.diretorioRetorno = diretorioRetorno;
	}

	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}
}
