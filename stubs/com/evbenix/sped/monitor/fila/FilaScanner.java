package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.model.Fila;

/**
 * Stand-in for the host's reader of the files in a queue.
 */
public interface FilaScanner {

	Fila getFila();
}
