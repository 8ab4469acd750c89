package com.evbenix.nfse.input.text.typefactory;

import com.evbenix.sped.input.typefactory.TypeFactory;

/**
 * Stand-in for the host monitor's hook that picks the type factory of an input file, or null.
 */
public interface TypeFactoryFinder {

	TypeFactory getTypeFactory(String nomeArquivo, String conteudo);
}
