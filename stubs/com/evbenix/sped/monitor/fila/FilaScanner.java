package com.evbenix.sped.monitor.fila;

/**
 * Stand-in for the host's reader of the files in a queue.
 */
public interface FilaScanner {
}
