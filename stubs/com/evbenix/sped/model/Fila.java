package com.evbenix.sped.model;

/**
 * Stand-in for the host's queue: the folder that the monitor watches.
 */
public class Fila {
	private String diretorio;

	public Fila(String diretorio) {
		this.diretorio = diretorio;
	}

	public String getDiretorio() {
		return diretorio;
	}
}
