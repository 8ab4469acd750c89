package com.evbenix.sped.model;

/**
 * Stand-in for the host's batch of documents sent together.
 */
public class Lote {
	private Long number;

	public Lote(Long number) {
		this.number = number;
	}

	public Long getNumber() {
		return number;
	}
}
