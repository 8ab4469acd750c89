/*
 * Builds the pipe-delimited key|value return text for an issued service invoice document and sends
 * it through the integration factory. retornar writes the same key set as the cancellation return.
 * It fills the sending and receipt fields from the document and leaves the cancellation fields
 * empty. It then replaces brace placeholders with values from the stored NFSe XML when present,
 * and hands the result to sendDocumentoReturnNFSe.
 */
package br.com.evbenix.layout.unico.retorno;

import com.evbenix.nfse.email.EmailProcessNFSeImpl;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.retorno.RetornoDocumento;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.evbenix.sped.util.ERPUtil;
import com.evbenix.sped.util.StringUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class RetornoDocumentoLayoutUnicoTextoNFSe extends RetornoDocumento {
	private static Logger log = Logger.getLogger(RetornoDocumentoLayoutUnicoTextoNFSe.class);

	/**
	 * The document type given to the base class is always EnNFSeDocumentType.ALL, and isInternal
	 * is passed on unchanged.
	 */
	public RetornoDocumentoLayoutUnicoTextoNFSe(final IDocumento aDocumento, final boolean isInternal) {
		super(aDocumento, EnNFSeDocumentType.ALL, isInternal);
	}

	@Override
	protected void retornar() {
		StringBuilder builder = new StringBuilder();
		IDocumento documento = getDocumento();
		
		builder.append("NUMERORPS|");
		// The document must be an NFSe, since it is cast at each use.
		builder.append(((NFSe)documento).getNumeroDocumento());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("SERIERPS|");
		builder.append(((NFSe)documento).getSerie());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CHAVERPS|");
		builder.append(((NFSe)documento).getChave());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("NUMERONFSE|");
		// The null checks keep the value empty, because StringBuilder.append of a null object
		// writes the text "null".
		if (((NFSe)documento).getNumeroNFSe() != null) {
			builder.append(((NFSe)documento).getNumeroNFSe());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CHAVENFSE|");
		if (((NFSe)documento).getChaveNFSe() != null) {
			builder.append(((NFSe)documento).getChaveNFSe());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CNPJ|");
		if (documento.getEmitente() != null) {
			String valor = documento.getEmitente().getCnpj().toString();
			// Zero-pads to 14 characters, as in the cancellation return; this is valid for CNPJ
			// strings of 3 to 14 characters.
			builder.append("00000000000".substring(0, (14 - valor.length())) + valor);
		}
		RetornoTextoUtil.novaLinha(builder);
		
		builder.append("INSCRICAOMUNICIPAL|");
		// getEmitente() must be non-null from here on, as it is dereferenced directly.
		builder.append(documento.getEmitente().getInscricaoEstadual());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CODIGOMUNICIPIOIBGE|");
		if (documento.getEmitente().getCodigoMunicipio() != null) {
			builder.append(documento.getEmitente().getCodigoMunicipio());
		}
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("CODIGOSTATUSPREFEITURA|");
		if (documento.getStatusSefaz() != null) {
			builder.append(documento.getStatusSefaz());
		}
	    RetornoTextoUtil.novaLinha(builder);
	    
	    builder.append("CODIGOSTATUS|");
		if (documento.getStatus() != null) {
			builder.append(documento.getStatus().getCode());
		}
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("DESCRICAOSTATUS|");
		if (documento.getStatus() != null) {
			builder.append(documento.getStatus().name());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("MOTIVO|");
		if (documento.getMotivo() != null) {
			builder.append(documento.getMotivo());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("TIPOAMBIENTE|");
		if (documento.getAmbiente() != null) {
			// TIPOAMBIENTE holds the raw number and AMBIENTE its label: 1 gives PRODUÇÃO, and any
			// other value gives HOMOLOGAÇÃO.
			builder.append(documento.getAmbiente().toString());
		}
	    RetornoTextoUtil.novaLinha(builder);
	    
		builder.append("AMBIENTE|");
		if (documento.getAmbiente() != null) {
			builder.append(documento.getAmbiente().intValue() == 1?"PRODUÇÃO":"HOMOLOGAÇÃO");
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("DATAHORAENVIO|");
		if (documento.getDataEmissao() != null) {
			// Dates are formatted by ERPUtil.formatDate, as DATAHORACANCELAMENTO is in the
			// cancellation return.
			builder.append(ERPUtil.formatDate(documento.getDataEmissao()));
		}
	    RetornoTextoUtil.novaLinha(builder);
	    
		builder.append("PROTOCOLOENVIO|");
		if (documento.getProtocoloEnvio() != null) {
			builder.append(documento.getProtocoloEnvio());
		}
	    RetornoTextoUtil.novaLinha(builder);
	    
		builder.append("DATAHORARECEBIMENTO|");
		if (documento.getDataRecebimento() != null) {
			builder.append(ERPUtil.formatDate(documento.getDataRecebimento()));
		}
	    RetornoTextoUtil.novaLinha(builder);
	    
		builder.append("PROTOCOLORECEBIMENTO|");
		if (documento.getProtocoloRecebimento() != null) {
			builder.append(documento.getProtocoloRecebimento());
		}
	    RetornoTextoUtil.novaLinha(builder);
	    
		// Cancellation fields stay empty in a document return.
		builder.append("DATAHORACANCELAMENTO|");
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("PROTOCOLOCANCELAMENTO|");
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("VALORNFSE|");
	    builder.append("{VALOR_TOTAL_SERVICOS}");
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("VALORDEDUCOES|");
	    builder.append("{VALOR_DEDUCOES}");
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("VALORISS|");
	    builder.append("{VALOR_ISS}");
	    
	    String retorno = builder.toString();
	    Document xml;
		try {
			// Substitution follows the cancellation return: the bytes are decoded with the
			// platform default charset, and the placeholders stay literal when there is no XML or
			// a TransformerException occurs.
			byte[] valor = ((NFSe)documento).getXmlDadosNFSe();
			if (valor != null && valor.length > 0) {
				
				xml = StringUtil.StringToXmlDocument(new String(valor));
				EmailProcessNFSeImpl emailProcess = new EmailProcessNFSeImpl();
				emailProcess.setFormatarValores(false);
				retorno = emailProcess.processContent(builder.toString(), xml, documento.getEmitente());
			}
		} catch (TransformerException e) {
			log.error("Não foi possivel converter as variaveis de retorno.");
			log.error(e);
		}
		
		// This send has no surrounding catch, so its exceptions reach the caller of retornar. The
		// series is passed with its leading zeros, and the arguments run series, number, key.
		IntegrationFactory.getFactory().sendDocumentoReturnNFSe(
				retorno, 
				documento.getEmitente().getParametro(), 
				documento.getSerie(),
				String.valueOf(documento.getNumeroDocumento()),
				documento.getChave(), 
				IntegrationFactory.EXTENSAO_TEXTO, documento.getFila());

	}		

}
