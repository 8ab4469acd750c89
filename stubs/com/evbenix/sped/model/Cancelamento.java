/*
 * Plain get/set holder without checks or defaults, so every field stays null until set. getChave
 * and getEmitente return their own fields, not the documento's.
 */
package com.evbenix.sped.model;

import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Date;

/**
 * Stand-in for the host's request to cancel a document.
 */
public class Cancelamento<T extends IDocumento> {
	private T documento;
	private Emitente emitente;
	private Integer statusSefaz;
	private DocumentoStatus status;
	private String motivo;
	private Integer tipoAmbiente;
	private Date dataRecebimento;
	private String protocolo;
	private String chave;
	private Fila fila;

	public T getDocumento() {
		return documento;
	}

	public void setDocumento(T documento) {
		this.documento = documento;
	}

	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	public Integer getStatusSefaz() {
		return statusSefaz;
	}

	public void setStatusSefaz(Integer statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	public DocumentoStatus getStatus() {
		return status;
	}

	public void setStatus(DocumentoStatus status) {
		this.status = status;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	public Integer getTipoAmbiente() {
		return tipoAmbiente;
	}

	public void setTipoAmbiente(Integer tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	public Fila getFila() {
		return fila;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}
}
