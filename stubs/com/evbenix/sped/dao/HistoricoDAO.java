package com.evbenix.sped.dao;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's document history: the entries are kept in memory, in order, as
 * "chave [STATUS] mensagem".
 */
public class HistoricoDAO {
	private final List<String> entradas = new ArrayList<>();

	public synchronized void log(String chave, Emitente emitente, String mensagem, HistoricoStatus status)
			throws SQLException {
		entradas.add(chave + " [" + status + "] " + mensagem);
	}

	public synchronized List<String> getEntradas() {
		return new ArrayList<>(entradas);
	}
}
