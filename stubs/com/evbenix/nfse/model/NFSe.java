/*
 * Plain get/set holder without checks or defaults, so every unset field reads as null.
 * setXmlDadosNFSe keeps the caller's array itself, and getXmlDadosNFSe returns that same array.
 */
package com.evbenix.nfse.model;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.util.Date;

/**
 * Stand-in for the host's NFS-e: the RPS sent, and what the city hall gave back for it.
 */
public class NFSe implements IDocumento {
	private Integer numeroDocumento;
	private String serie;
	private String chave;
	private Emitente emitente;
	private Integer statusSefaz;
	private DocumentoStatus status;
	private String motivo;
	private Integer ambiente;
	private Date dataEmissao;
	private String protocoloEnvio;
	private Date dataRecebimento;
	private String protocoloRecebimento;
	private Fila fila;
	private Long numeroNFSe;
	private String chaveNFSe;
	private byte[] xmlDadosNFSe;

	@Override
	public Integer getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(Integer numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	@Override
	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	@Override
	public String getChave() {
		return chave;
	}

	public void setChave(String chave) {
		this.chave = chave;
	}

	@Override
	public Emitente getEmitente() {
		return emitente;
	}

	public void setEmitente(Emitente emitente) {
		this.emitente = emitente;
	}

	@Override
	public Integer getStatusSefaz() {
		return statusSefaz;
	}

	public void setStatusSefaz(Integer statusSefaz) {
		this.statusSefaz = statusSefaz;
	}

	@Override
	public DocumentoStatus getStatus() {
		return status;
	}

	public void setStatus(DocumentoStatus status) {
		this.status = status;
	}

	@Override
	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String motivo) {
		this.motivo = motivo;
	}

	@Override
	public Integer getAmbiente() {
		return ambiente;
	}

	public void setAmbiente(Integer ambiente) {
		this.ambiente = ambiente;
	}

	@Override
	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	@Override
	public String getProtocoloEnvio() {
		return protocoloEnvio;
	}

	public void setProtocoloEnvio(String protocoloEnvio) {
		this.protocoloEnvio = protocoloEnvio;
	}

	@Override
	public Date getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(Date dataRecebimento) {
		this.dataRecebimento = dataRecebimento;
	}

	@Override
	public String getProtocoloRecebimento() {
		return protocoloRecebimento;
	}

	public void setProtocoloRecebimento(String protocoloRecebimento) {
		this.protocoloRecebimento = protocoloRecebimento;
	}

	@Override
	public Fila getFila() {
		return fila;
	}

	public void setFila(Fila fila) {
		this.fila = fila;
	}

	public Long getNumeroNFSe() {
		return numeroNFSe;
	}

	public void setNumeroNFSe(Long numeroNFSe) {
		this.numeroNFSe = numeroNFSe;
	}

	public String getChaveNFSe() {
		return chaveNFSe;
	}

	public void setChaveNFSe(String chaveNFSe) {
		this.chaveNFSe = chaveNFSe;
	}

	public byte[] getXmlDadosNFSe() {
		return xmlDadosNFSe;
	}

	public void setXmlDadosNFSe(byte[] xmlDadosNFSe) {
		this.xmlDadosNFSe = xmlDadosNFSe;
	}
}
