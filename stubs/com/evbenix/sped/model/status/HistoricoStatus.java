package com.evbenix.sped.model.status;

/**
 * Stand-in for the host's status of a history entry.
 */
public enum HistoricoStatus {
	SUCESSO,
	ERRO
}
