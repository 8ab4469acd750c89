package com.evbenix.sped.model.status;

/**
 * Stand-in for the host's status of a document or cancellation, with its numeric code.
 */
public enum DocumentoStatus {
	AUTORIZADO(100), CANCELADO(101);

	private final int code;

	DocumentoStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
