package com.evbenix.nfse.email;

import com.evbenix.sped.model.Emitente;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the host's filler of message templates: each {NAME} is replaced with the text of
 * the NFS-e XML element it stands for, formatted as Brazilian money unless told not to.
 */
public class EmailProcessNFSeImpl {
	private static final Map<String, String> VARIAVEIS = new LinkedHashMap<>();
	static {
		VARIAVEIS.put("VALOR_TOTAL_SERVICOS", "ValorServicos");
		VARIAVEIS.put("VALOR_DEDUCOES", "ValorDeducoes");
		VARIAVEIS.put("VALOR_ISS", "ValorIss");
	}

	private boolean formatarValores = true;

	public void setFormatarValores(boolean formatarValores) {
		this.formatarValores = formatarValores;
	}

	public String processContent(String conteudo, Document xml, Emitente emitente) {
		for (Map.Entry<String, String> variavel : VARIAVEIS.entrySet()) {
			NodeList elementos = xml.getElementsByTagNameNS("*", variavel.getValue());
			if (elementos.getLength() > 0) {
				String valor = elementos.item(0).getTextContent().trim();
				if (formatarValores) {
					valor = NumberFormat.getCurrencyInstance(new Locale("pt", "BR")).format(new BigDecimal(valor));
				}
				conteudo = conteudo.replace("{" + variavel.getKey() + "}", valor);
			}
		}
		return conteudo;
	}
}
