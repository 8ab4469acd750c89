package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.model.Fila;

/**
 * Stand-in for the host's reader of the text files in a queue.
 */
public class TextFileFilaScanner implements FilaScanner {
	private final Fila fila;

	public TextFileFilaScanner(Fila fila) {
		this.fila = fila;
	}

	public Fila getFila() {
		return fila;
	}
}
