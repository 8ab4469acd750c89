package br.com.evbenix.www;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMDataSource;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.async.AxisCallback;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.utils.ConverterUtil;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLSerializer;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.axis2.util.Utils;

/**
 * What the two SOAP stubs share: the call through an Axis2 ServiceClient with HTTP Basic
 * authentication, and the bases of their beans, which write and read their own XML.
 */
abstract class StubSuporte {
	static final String NAMESPACE = "http://www.evbenix.com.br";

	private static ConfigurationContext contexto;

	private final ServiceClient servico;

	StubSuporte(String url, String password, String user) throws AxisFault {
		servico = new ServiceClient(contexto(), null);
		servico.setCachingOperationContext(true);
		Options opcoes = servico.getOptions();
		opcoes.setTo(new EndpointReference(url));
		HttpTransportProperties.Authenticator autenticacao = new HttpTransportProperties.Authenticator();
		autenticacao.setUsername(user);
		autenticacao.setPassword(password);
		autenticacao.setPreemptiveAuthentication(true);
		opcoes.setProperty(HTTPConstants.AUTHENTICATE, autenticacao);
	}

	private static synchronized ConfigurationContext contexto() throws AxisFault {
		if (contexto == null) {
			contexto = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
		}
		return contexto;
	}

	static OMFactory fabrica() {
		return OMAbstractFactory.getOMFactory();
	}

	/**
	 * Sends the element in the SOAP body and gives the first element of the answer's body, read
	 * whole before the connection goes back to the pool.
	 */
	OMElement enviar(OMElement requisicao) throws AxisFault {
		try {
			OMElement resposta = servico.sendReceive(requisicao);
			resposta.build();
			return resposta;
		} finally {
			servico.cleanupTransport();
		}
	}

	/** The same call without blocking: the answer or the failure goes to resposta. */
	void enviarSemBloquear(OMElement requisicao, final Resposta resposta) throws AxisFault {
		servico.sendReceiveNonBlocking(requisicao, new AxisCallback() {
			public void onMessage(MessageContext mensagem) {
				resposta.resultado(mensagem.getEnvelope().getBody().getFirstElement());
			}

			public void onFault(MessageContext mensagem) {
				resposta.erro(Utils.getInboundFaultFromMessageContext(mensagem));
			}

			public void onError(Exception e) {
				resposta.erro(e);
			}

			public void onComplete() {
				try {
					servico.cleanupTransport();
				} catch (AxisFault e) {
					resposta.erro(e);
				}
			}
		});
	}

	interface Resposta {
		void resultado(OMElement elemento);

		void erro(Exception e);
	}

	static QName nome(String local) {
		return new QName(NAMESPACE, local, "ns1");
	}

	static OMElement elemento(OMDataSource fonte, QName nome, OMFactory factory) {
		return factory.createOMElement(fonte, nome);
	}

	/** Opens an element; a qualified one declares its namespace unless it is already in scope. */
	static void abrir(QName nome, XMLStreamWriter writer) throws XMLStreamException {
		String namespace = nome.getNamespaceURI();
		if (namespace.isEmpty()) {
			writer.writeStartElement(nome.getLocalPart());
		} else if (writer.getPrefix(namespace) != null) {
			writer.writeStartElement(namespace, nome.getLocalPart());
		} else {
			String prefixo = nome.getPrefix().isEmpty() ? "ns1" : nome.getPrefix();
			writer.writeStartElement(prefixo, nome.getLocalPart(), namespace);
			writer.writeNamespace(prefixo, namespace);
			writer.setPrefix(prefixo, namespace);
		}
	}

	static String texto(Object valor) {
		return valor instanceof Calendar ? ConverterUtil.convertToString((Calendar) valor) : valor.toString();
	}

	/** Base of the beans: each writes itself, and wraps itself in its own data source. */
	abstract static class Bean implements ADBBean {

		public abstract OMElement getOMElement(QName nome, OMFactory factory);

		public void serialize(QName nome, OMFactory factory, MTOMAwareXMLStreamWriter writer, boolean tipo)
				throws XMLStreamException {
			serialize(nome, factory, writer);
		}

		public XMLStreamReader getPullParser(QName nome) throws XMLStreamException {
			StringWriter xml = new StringWriter();
			MTOMAwareXMLStreamWriter writer = new MTOMAwareXMLSerializer(
					XMLOutputFactory.newInstance().createXMLStreamWriter(xml));
			serialize(nome, fabrica(), writer);
			writer.flush();
			return XMLInputFactory.newInstance().createXMLStreamReader(new StringReader(xml.toString()));
		}
	}

	/** A bean of one value, written as the element's text. */
	abstract static class Valor extends Bean {
		Object valor;

		public void serialize(QName nome, OMFactory factory, MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
			abrir(nome, writer);
			if (valor != null) {
				writer.writeCharacters(texto(valor));
			}
			writer.writeEndElement();
		}
	}

	/** A bean of named child elements, written in alphabetical order; an unset one is left out. */
	abstract static class Registro extends Bean {
		private final Map<String, Object> campos = new TreeMap<>();

		void campo(String nome, Object valor) {
			campos.put(nome, valor);
		}

		Object campo(String nome) {
			return campos.get(nome);
		}

		public void serialize(QName nome, OMFactory factory, MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
			abrir(nome, writer);
			for (Map.Entry<String, Object> campo : campos.entrySet()) {
				if (campo.getValue() instanceof ADBBean) {
					((ADBBean) campo.getValue()).serialize(new QName(campo.getKey()), factory, writer);
				} else if (campo.getValue() != null) {
					writer.writeStartElement(campo.getKey());
					writer.writeCharacters(texto(campo.getValue()));
					writer.writeEndElement();
				}
			}
			writer.writeEndElement();
		}

		/** Reads the child elements: as text, or into the bean that filho gives for the name. */
		Registro ler(OMElement elemento) {
			for (Iterator<?> filhos = elemento.getChildElements(); filhos.hasNext();) {
				OMElement filho = (OMElement) filhos.next();
				Registro registro = filho(filho.getLocalName());
				campos.put(filho.getLocalName(), registro == null ? filho.getText() : registro.ler(filho));
			}
			return this;
		}

		Registro filho(String nome) {
			return null;
		}
	}

	/** An element bean whose content, a Registro, is written under the element's own name. */
	abstract static class Elemento<T extends Registro> extends Bean {
		T conteudo;

		public void serialize(QName nome, OMFactory factory, MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
			conteudo.serialize(nome, factory, writer);
		}
	}
}
