package com.evbenix.sped.retorno;

import com.evbenix.sped.model.IDocumento;

/**
 * Stand-in for the host's return of a document to the customer: the host runs it, and the
 * subclass sends the return.
 */
public abstract class RetornoDocumento implements Runnable {
	private final IDocumento documento;
	private final Enum<?> tipoDocumento;
	private final boolean interno;

	public RetornoDocumento(IDocumento documento, Enum<?> tipoDocumento, boolean interno) {
		this.documento = documento;
		this.tipoDocumento = tipoDocumento;
		this.interno = interno;
	}

	public IDocumento getDocumento() {
		return documento;
	}

	protected abstract void retornar();

	@Override
	public void run() {
		retornar();
	}
}
