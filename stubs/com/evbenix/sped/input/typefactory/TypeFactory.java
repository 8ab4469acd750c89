package com.evbenix.sped.input.typefactory;

/**
 * Stand-in for the host's reader of one type of input file, known by its sigla.
 */
public interface TypeFactory {

	String getSigla();
}
