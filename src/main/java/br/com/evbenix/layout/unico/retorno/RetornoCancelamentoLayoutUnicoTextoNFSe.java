/*
 * Builds the pipe-delimited key|value return text for a cancellation request of a service invoice
 * and sends it through the integration factory. retornar writes a fixed sequence of lines from the
 * cancellation and its NFSe document and leaves the sending and receipt fields empty. It then
 * replaces the brace placeholders with values from the document's stored XML, when there is any.
 * The series has its leading zeros stripped before the text, parameter, key, number and queue are
 * passed to sendCancelamentoReturnNFSe.
 */
package br.com.evbenix.layout.unico.retorno;

import com.evbenix.nfse.email.EmailProcessNFSeImpl;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.retorno.RetornoCancelamento;
import com.evbenix.sped.retorno.RetornoTextoUtil;
import com.evbenix.sped.util.ERPUtil;
import com.evbenix.sped.util.StringUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Extends RetornoCancelamento, whose getCancelamento supplies the cancellation that retornar
 * reads.
 */
public class RetornoCancelamentoLayoutUnicoTextoNFSe extends RetornoCancelamento {

	private static Logger log = Logger.getLogger(RetornoCancelamentoLayoutUnicoTextoNFSe.class);
	
	public RetornoCancelamentoLayoutUnicoTextoNFSe(final Cancelamento<IDocumento> aCancelamento) {
		super(aCancelamento);
	}

	@Override
	public void retornar() {
		// The document is cast to NFSe at each use, so a cancellation of any other document type
		// throws ClassCastException.
		Cancelamento cancelamento = getCancelamento();
		StringBuilder builder = new StringBuilder();
		builder.append("NUMERORPS|");
		builder.append(((NFSe)cancelamento.getDocumento()).getNumeroDocumento());
		RetornoTextoUtil.novaLinha(builder);

		builder.append("SERIERPS|");
		builder.append(((NFSe)cancelamento.getDocumento()).getSerie());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CHAVERPS|");
		builder.append(((NFSe)cancelamento.getDocumento()).getChave());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("NUMERONFSE|");
		builder.append(((NFSe)cancelamento.getDocumento()).getNumeroNFSe());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CHAVENFSE|");
		builder.append(((NFSe)cancelamento.getDocumento()).getChaveNFSe());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CNPJ|");
		if (cancelamento.getEmitente() != null) {
			String valor = cancelamento.getEmitente().getCnpj().toString();
			// Left-pads the CNPJ with zeros to 14 characters: a 13-character value takes
			// substring(0, 1), giving "0" + valor. The value must be 3 to 14 characters long for
			// the substring bounds to be valid.
			builder.append("00000000000".substring(0, (14 - valor.length())) + valor);
		}
		RetornoTextoUtil.novaLinha(builder);
		
		builder.append("INSCRICAOMUNICIPAL|");
		// The emitente must be non-null from here on, as it is dereferenced directly.
		builder.append(cancelamento.getEmitente().getInscricaoEstadual());
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CODIGOMUNICIPIOIBGE|");
		if (cancelamento.getEmitente().getCodigoMunicipio() != null) {
			builder.append(cancelamento.getEmitente().getCodigoMunicipio());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CODIGOSTATUSPREFEITURA|");
		if (cancelamento.getStatusSefaz() != null) {
			builder.append(cancelamento.getStatusSefaz());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("CODIGOSTATUS|");
		if (cancelamento.getDocumento() != null && cancelamento.getDocumento().getStatus() != null) {
			builder.append(cancelamento.getDocumento().getStatus().getCode());
		}
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("DESCRICAOSTATUS|");
		if (cancelamento.getDocumento() != null && cancelamento.getDocumento().getStatus() != null && cancelamento.getDocumento().getStatus().name() != null) {
			builder.append(cancelamento.getDocumento().getStatus().name());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("MOTIVO|");
		if (cancelamento.getMotivo() != null) {
			builder.append(cancelamento.getMotivo());
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("TIPOAMBIENTE|");
		builder.append(cancelamento.getTipoAmbiente());
	    RetornoTextoUtil.novaLinha(builder);
	    
		builder.append("AMBIENTE|");
		// A value of 1 maps to PRODUÇÃO, and every other value maps to HOMOLOGAÇÃO.
		builder.append(cancelamento.getTipoAmbiente() == 1?"PRODUÇÃO":"HOMOLOGAÇÃO");
	    RetornoTextoUtil.novaLinha(builder);
	    
	    
		// Sending and receipt fields are written with empty values, which keeps the same key set
		// as the document return.
		builder.append("DATAHORAENVIO|");
	    RetornoTextoUtil.novaLinha(builder);
		builder.append("PROTOCOLOENVIO|");
	    RetornoTextoUtil.novaLinha(builder);
		builder.append("DATAHORARECEBIMENTO|");
	    RetornoTextoUtil.novaLinha(builder);
		builder.append("PROTOCOLORECEBIMENTO|");
	    RetornoTextoUtil.novaLinha(builder);
	    
	    
		builder.append("DATAHORACANCELAMENTO|");
		// The cancellation date comes from the cancellation's receipt date, formatted by
		// ERPUtil.formatDate.
		if (cancelamento.getDataRecebimento() != null) {
			builder.append(ERPUtil.formatDate(cancelamento.getDataRecebimento()));
		}
	    RetornoTextoUtil.novaLinha(builder);

		builder.append("PROTOCOLOCANCELAMENTO|");
		if (cancelamento.getProtocolo() != null) {
			builder.append(cancelamento.getProtocolo());
		}
	    RetornoTextoUtil.novaLinha(builder);

	    // These brace placeholders are the values that processContent resolves from the XML below.
	    builder.append("VALORNFSE|");
	    builder.append("{VALOR_TOTAL_SERVICOS}");
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("VALORDEDUCOES|");
	    builder.append("{VALOR_DEDUCOES}");
	    RetornoTextoUtil.novaLinha(builder);

	    builder.append("VALORISS|");
	    // The final line carries no trailing line break.
	    builder.append("{VALOR_ISS}");
	    
	    String retorno = builder.toString();
	    Document xml;
		try {
			byte[] valor = ((NFSe)cancelamento.getDocumento()).getXmlDadosNFSe();
			// Bytes are decoded with the platform default charset. With no XML bytes, or on a
			// TransformerException, the placeholders stay literal in retorno.
			if (valor != null && valor.length > 0) {
				xml = StringUtil.StringToXmlDocument(new String(valor));
				EmailProcessNFSeImpl emailProcess = new EmailProcessNFSeImpl();
				emailProcess.setFormatarValores(false);
				// Value formatting is switched off before substitution, and the processed text
				// replaces the whole of retorno.
				retorno = emailProcess.processContent(builder.toString(), xml, cancelamento.getEmitente());
			}
		} catch (TransformerException e) {
			log.error("Não foi possivel converter as variaveis de retorno.");
			log.error(e);
		}
	    
	    
		try {
		    // Any null along these calls throws inside the try and is caught below, so the send is
		    // skipped and the failure is only logged.
		    String numeroDocumento = String.valueOf(cancelamento.getDocumento().getNumeroDocumento());
			String serie = cancelamento.getDocumento().getSerie();
		    // Leading zeros are stripped, so "001" becomes "1" and "000" becomes an empty string,
		    // because the loop stops once nothing is left.
		    while (serie.startsWith("0")) {
		    	serie = serie.substring(1);
			}
			// Arguments run in this order: return text, parameter, key, number, series, text
			// extension and queue.
			IntegrationFactory.getFactory().sendCancelamentoReturnNFSe(
					retorno, 
					cancelamento.getEmitente().getParametro(), 
					cancelamento.getChave(), 
					numeroDocumento,
					serie,
					IntegrationFactory.EXTENSAO_TEXTO, 
					cancelamento.getFila());
		} catch (Exception e) {
			log.error("Não foi possível efetuar retorno de solicitação de cancelamento por arquivo, porque os dados informados no cancelamento não permitem sua localização!", e);
		}

	}		

}
