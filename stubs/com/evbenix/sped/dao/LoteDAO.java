package com.evbenix.sped.dao;

import com.evbenix.sped.model.Lote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host's batches: the lotes each document was sent in, kept in memory.
 */
public class LoteDAO {
	private final Map<String, List<Lote>> lotes = new HashMap<>();

	public synchronized void registrar(String chave, Lote lote) {
		lotes.computeIfAbsent(chave, c -> new ArrayList<>()).add(lote);
	}

	public synchronized List<Lote> getLotesByDocumento(String chave) {
		return new ArrayList<>(lotes.getOrDefault(chave, new ArrayList<>()));
	}
}
