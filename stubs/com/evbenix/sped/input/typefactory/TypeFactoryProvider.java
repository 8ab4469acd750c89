package com.evbenix.sped.input.typefactory;

/**
 * Stand-in for the host's provider of type factories: "ENV" reads an emission, "CAN" a
 * cancellation; any other sigla is refused.
 */
public interface TypeFactoryProvider {

	TypeFactory getTypeFactory(String sigla, String conteudo) throws Exception;

	class DefaultTypeFactoryProvider implements TypeFactoryProvider {

		@Override
		public TypeFactory getTypeFactory(String sigla, String conteudo) throws Exception {
			if (!"ENV".equals(sigla) && !"CAN".equals(sigla)) {
				throw new IllegalArgumentException("Tipo de arquivo desconhecido: " + sigla);
			}
			return () -> sigla;
		}
	}
}
