package com.evbenix.sped.dao;

/**
 * Stand-in for the host's data access: one factory that keeps everything in memory.
 */
public abstract class AbstractDAOFactory {

	private static final AbstractDAOFactory FACTORY = new AbstractDAOFactory() {
		private final HistoricoDAO historicoDAO = new HistoricoDAO();
		private final LoteDAO loteDAO = new LoteDAO();

		@Override
		public HistoricoDAO getHistoricoDAO() {
			return historicoDAO;
		}

		@Override
		public LoteDAO getLoteDAO() {
			return loteDAO;
		}
	};

	public static AbstractDAOFactory getFactory() {
		return FACTORY;
	}

	public abstract HistoricoDAO getHistoricoDAO();

	public abstract LoteDAO getLoteDAO();
}
