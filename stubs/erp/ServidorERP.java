package erp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the customer's ERP web service that receives the RPS and cancellation returns: a
 * small SOAP 1.1 server on 127.0.0.1. It refuses wrong HTTP Basic credentials with 401, answers
 * MT_RetornoEnvio and MT_RetornoCancelamento with a Mensagem made from the request, and a request
 * whose NumeroRps is not a number with a fault whose detail is a FaultG2KAWebService. It keeps the
 * requests it got and prints a line for each.
 */
public class ServidorERP {
	private static final String NAMESPACE = "http://www.evbenix.com.br";

	private final HttpServer servidor;
	private final String autorizacao;
	private final List<String> requisicoes = Collections.synchronizedList(new ArrayList<String>());

	public ServidorERP(int porta, String usuario, String senha) throws IOException {
		autorizacao = "Basic " + Base64.getEncoder().encodeToString((usuario + ":" + senha).getBytes(StandardCharsets.UTF_8));
		servidor = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), porta), 0);
		servidor.createContext("/", this::atender);
		servidor.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + servidor.getAddress().getPort() + "/erp/retorno";
	}

	/** The bodies of the authorized requests, in the order they came. */
	public List<String> getRequisicoes() {
		synchronized (requisicoes) {
			return new ArrayList<>(requisicoes);
		}
	}

	public void parar() {
		servidor.stop(0);
	}

	private void atender(HttpExchange troca) throws IOException {
		if (!autorizacao.equals(troca.getRequestHeaders().getFirst("Authorization"))) {
			System.out.println("ERP: credenciais recusadas (401)");
			troca.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"ERP\"");
			troca.sendResponseHeaders(401, -1);
			troca.close();
			return;
		}
		byte[] corpo = ler(troca.getRequestBody());
		requisicoes.add(new String(corpo, StandardCharsets.UTF_8));
		String resposta;
		int status = 200;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(corpo))
					.getElementsByTagNameNS("*", "Body").item(0);
			Element pedido = primeiroElemento(body);
			String operacao = pedido.getLocalName();
			String numero = texto(pedido, "NumeroRps");
			String serie = texto(pedido, "SerieRps");
			String mensagem;
			if (!numero.matches("\\d+")) {
				status = 500;
				mensagem = "NumeroRps inválido: " + numero;
				resposta = falha(mensagem, operacao + " série " + serie);
			} else if ("MT_RetornoEnvio".equals(operacao) || "MT_RetornoCancelamento".equals(operacao)) {
				mensagem = ("MT_RetornoEnvio".equals(operacao) ? "RPS " : "Cancelamento do RPS ") + numero
						+ " série " + serie + " recebido: " + texto(pedido, "DescricaoStatus");
				resposta = "<ns1:" + operacao + "_Response xmlns:ns1=\"" + NAMESPACE + "\"><Mensagem>"
						+ escapar(mensagem) + "</Mensagem></ns1:" + operacao + "_Response>";
			} else {
				status = 500;
				mensagem = "Operação desconhecida: " + operacao;
				resposta = falha(mensagem, operacao);
			}
			System.out.println("ERP: " + operacao + " -> " + mensagem);
		} catch (Exception e) {
			status = 500;
			resposta = falha("Requisição inválida: " + e.getMessage(), "");
			System.out.println("ERP: requisição inválida -> " + e.getMessage());
		}
		byte[] envelope = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ resposta + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
		troca.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
		troca.sendResponseHeaders(status, envelope.length);
		try (OutputStream saida = troca.getResponseBody()) {
			saida.write(envelope);
		}
	}

	private static String falha(String texto, String detalhe) {
		return "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + escapar(texto)
				+ "</faultstring><detail><ns1:FaultG2KAWebService xmlns:ns1=\"" + NAMESPACE + "\"><standard><faultText>"
				+ escapar(texto) + "</faultText><faultDetail><text>" + escapar(detalhe)
				+ "</text></faultDetail></standard></ns1:FaultG2KAWebService></detail></soapenv:Fault>";
	}

	private static Element primeiroElemento(Element pai) {
		for (Node filho = pai.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
			if (filho instanceof Element) {
				return (Element) filho;
			}
		}
		throw new IllegalArgumentException("corpo SOAP vazio");
	}

	/** The text of the first child element of that name; empty when there is none. */
	private static String texto(Element pai, String nome) {
		NodeList elementos = pai.getElementsByTagNameNS("*", nome);
		return elementos.getLength() == 0 ? "" : elementos.item(0).getTextContent();
	}

	private static String escapar(String texto) {
		return texto.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static byte[] ler(InputStream entrada) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int lidos; (lidos = entrada.read(buffer)) > 0;) {
			bytes.write(buffer, 0, lidos);
		}
		return bytes.toByteArray();
	}
}
