package com.evbenix.sped.retorno;

import com.evbenix.sped.model.IDocumento;

/**
 * Stand-in for the host's return of a document to the customer: the host runs it, and the
 * subclass sends the return.
 */
public abstract class RetornoDocumento implements Runnable {
	private final IDocumento documento;

	/** The kind of document and whether the return is internal are the host's; nothing here reads them. */
	public RetornoDocumento(IDocumento documento, Enum<?> tipoDocumento, boolean interno) {
		this.documento = documento;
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
