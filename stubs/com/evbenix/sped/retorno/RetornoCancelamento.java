package com.evbenix.sped.retorno;

import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;

/**
 * Stand-in for the host's return of a cancellation to the customer: the host runs it, and the
 * subclass sends the return.
 */
public abstract class RetornoCancelamento implements Runnable {
	private final Cancelamento<IDocumento> cancelamento;

	public RetornoCancelamento(Cancelamento<IDocumento> cancelamento) {
		this.cancelamento = cancelamento;
	}

	public Cancelamento<IDocumento> getCancelamento() {
		return cancelamento;
	}

	protected abstract void retornar();

	@Override
	public void run() {
		retornar();
	}
}
