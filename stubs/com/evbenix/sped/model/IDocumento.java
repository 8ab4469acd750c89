package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Date;

/**
 * Stand-in for the host's document, as the returns read it.
 */
public interface IDocumento {

	Integer getNumeroDocumento();

	String getSerie();

	String getChave();

	Emitente getEmitente();

	Integer getStatusSefaz();

	DocumentoStatus getStatus();

	String getMotivo();

	Integer getAmbiente();

	Date getDataEmissao();

	String getProtocoloEnvio();

	Date getDataRecebimento();

	String getProtocoloRecebimento();

	Fila getFila();
}
