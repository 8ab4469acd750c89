/*
 * Sends the return of a cancellation to the ERP and reads its reply. A caller fills a
 * RETORNO_CANCELAMENTO through setters that store each value through campo, wraps it in
 * MT_RetornoCancelamento, and calls RetornoCancelamento or startRetornoCancelamento. Both turn the
 * wrapper into an OMElement, send it through the inherited enviar or enviarSemBloquear, and read
 * the reply into MT_RetornoCancelamento_Response. On both paths falha turns a fault whose detail
 * is a FaultG2KAWebService into P2FaultG2KAWebService. The other nested classes are typed single
 * values, each written under its own MY_QNAME.
 */
package br.com.evbenix.www;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axis2.AxisFault;

/**
 * Client of the ERP's RetornoCancelamento service: sends the return of a cancellation as
 * MT_RetornoCancelamento and reads the ERP's MT_RetornoCancelamento_Response, blocking or through
 * a callback handler. A fault with a FaultG2KAWebService detail arrives as P2FaultG2KAWebService.
 */
public class NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub extends StubSuporte {

	/**
	 * Mind the order: password comes before user, and both go unchanged to the inherited
	 * constructor.
	 */
	public NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub(String url, String password, String user)
			throws AxisFault {
		super(url, password, user);
	}

	/**
	 * Builds the request element with the inherited fabrica factory and blocks until enviar
	 * returns the reply element, which ler wraps. Any AxisFault from enviar or the parse is sorted
	 * in the catch below.
	 */
	public MT_RetornoCancelamento_Response RetornoCancelamento(MT_RetornoCancelamento cancelamento)
			throws RemoteException, P2FaultG2KAWebService {
		try {
			return MT_RetornoCancelamento_Response.ler(
					enviar(cancelamento.getOMElement(MT_RetornoCancelamento.MY_QNAME, fabrica())));
		} catch (AxisFault f) {
			// falha returns either a P2FaultG2KAWebService or the very AxisFault it received, so
			// the caller gets the typed fault or the original fault object, never a new generic
			// exception.
			Exception e = falha(f);
			if (e instanceof P2FaultG2KAWebService) {
				throw (P2FaultG2KAWebService) e;
			}
			throw f;
		}
	}

	/**
	 * Returns once the request is handed to enviarSemBloquear. The handler is called back through
	 * Resposta: resultado gets the reply parsed by the same ler as the blocking path, and erro
	 * gets the failure.
	 */
	public void startRetornoCancelamento(MT_RetornoCancelamento cancelamento,
			final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoCallbackHandler callback) throws RemoteException {
		enviarSemBloquear(cancelamento.getOMElement(MT_RetornoCancelamento.MY_QNAME, fabrica()), new Resposta() {
			public void resultado(OMElement elemento) {
				callback.receiveResultRetornoCancelamento(MT_RetornoCancelamento_Response.ler(elemento));
			}

			public void erro(Exception e) {
				// AxisFault errors go through the same falha mapping as the blocking call, so the
				// handler sees P2FaultG2KAWebService for a typed fault; any other exception is
				// passed on as is.
				callback.receiveErrorRetornoCancelamento(e instanceof AxisFault ? falha((AxisFault) e) : e);
			}
		});
	}

	/** The fault whose detail is a FaultG2KAWebService becomes a P2FaultG2KAWebService. */
	private static Exception falha(AxisFault f) {
		// A fault with no detail, or with a detail of another element name, is returned unchanged.
		OMElement detalhe = f.getDetail();
		if (detalhe == null || !FaultG2KAWebService.MY_QNAME.equals(detalhe.getQName())) {
			return f;
		}
		// The new exception keeps the fault message and the AxisFault as its cause, and carries
		// the detail read into a FaultG2KAWebService record, whose filho tells that read which
		// children are nested records.
		P2FaultG2KAWebService e = new P2FaultG2KAWebService(f.getMessage(), f);
		e.setFaultMessage((FaultG2KAWebService) new FaultG2KAWebService().ler(detalhe));
		return e;
	}

	public static class MT_RetornoCancelamento extends Elemento<RETORNO_CANCELAMENTO> {
		/**
		 * Element name of the request root, made by the inherited nome helper.
		 */
		public static final QName MY_QNAME = nome("MT_RetornoCancelamento");

		public void setMT_RetornoCancelamento(RETORNO_CANCELAMENTO retorno) {
			// The wrapper holds a single record; a second call replaces it.
			conteudo = retorno;
		}

		/**
		 * The nome argument is ignored: the element is always named MY_QNAME, so a caller cannot
		 * rename the request root.
		 */
		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new MTRetornoCancelamentoDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class MT_RetornoCancelamento_Response extends Elemento<RETORNO_CANCELAMENTO_RESPONSE> {
		public static final QName MY_QNAME = nome("MT_RetornoCancelamento_Response");

		public RETORNO_CANCELAMENTO_RESPONSE getMT_RetornoCancelamento_Response() {
			return conteudo;
		}

		static MT_RetornoCancelamento_Response ler(OMElement elemento) {
			MT_RetornoCancelamento_Response resposta = new MT_RetornoCancelamento_Response();
			// Reads the reply element into a new RETORNO_CANCELAMENTO_RESPONSE and keeps it as
			// this wrapper's content, which getMT_RetornoCancelamento_Response returns.
			resposta.conteudo = (RETORNO_CANCELAMENTO_RESPONSE) new RETORNO_CANCELAMENTO_RESPONSE().ler(elemento);
			return resposta;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new MTRetornoCancelamentoResponseDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	/**
	 * Each setter stores its value through campo under the name string it passes, with the type
	 * its signature declares: a typed value class, a BigInteger or a String. Unlike the MT_
	 * wrappers, this record's getOMElement uses the nome it is given.
	 */
	public static class RETORNO_CANCELAMENTO extends Registro {
		public void setAmbiente(String ambiente) {
			campo("Ambiente", ambiente);
		}

		public void setChaveNFSe(String chaveNFSe) {
			campo("ChaveNFSe", chaveNFSe);
		}

		public void setChaveRps(String chaveRps) {
			campo("ChaveRps", chaveRps);
		}

		public void setCnpj(TipoCnpj cnpj) {
			campo("Cnpj", cnpj);
		}

		public void setCodigoMunicipioIBGE(TipoCodigoMunicipio codigoMunicipioIBGE) {
			campo("CodigoMunicipioIBGE", codigoMunicipioIBGE);
		}

		/**
		 * CodigoStatus is stored as a BigInteger directly, not through a Valor class.
		 */
		public void setCodigoStatus(BigInteger codigoStatus) {
			campo("CodigoStatus", codigoStatus);
		}

		public void setCodigoStatusPrefeitura(String codigoStatusPrefeitura) {
			campo("CodigoStatusPrefeitura", codigoStatusPrefeitura);
		}

		/**
		 * Both date-times take TipoDT, whose value is a Calendar.
		 */
		public void setDataHoraCancelamento(TipoDT dataHoraCancelamento) {
			campo("DataHoraCancelamento", dataHoraCancelamento);
		}

		public void setDataHoraRecebimento(TipoDT dataHoraRecebimento) {
			campo("DataHoraRecebimento", dataHoraRecebimento);
		}

		public void setDescricaoStatus(String descricaoStatus) {
			campo("DescricaoStatus", descricaoStatus);
		}

		/**
		 * InscricaoMunicipal, NumeroNFSe, NumeroRps and both protocols take the _type1 classes,
		 * which write under their own _type1 names.
		 */
		public void setInscricaoMunicipal(InscricaoMunicipal_type1 inscricaoMunicipal) {
			campo("InscricaoMunicipal", inscricaoMunicipal);
		}

		public void setMotivo(String motivo) {
			campo("Motivo", motivo);
		}

		public void setNumeroNFSe(NumeroNFSe_type1 numeroNFSe) {
			campo("NumeroNFSe", numeroNFSe);
		}

		public void setNumeroRps(NumeroRps_type1 numeroRps) {
			campo("NumeroRps", numeroRps);
		}

		public void setProtocoloCancelamento(ProtocoloCancelamento_type1 protocoloCancelamento) {
			campo("ProtocoloCancelamento", protocoloCancelamento);
		}

		public void setProtocoloRecebimento(ProtocoloRecebimento_type1 protocoloRecebimento) {
			campo("ProtocoloRecebimento", protocoloRecebimento);
		}

		public void setSerieRps(String serieRps) {
			campo("SerieRps", serieRps);
		}

		/**
		 * Only TipoAmbiente_type1.value1 or value2 can be passed here, since that class has no
		 * public constructor.
		 */
		public void setTipoAmbiente(TipoAmbiente_type1 tipoAmbiente) {
			campo("TipoAmbiente", tipoAmbiente);
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoCancelamentoDataSource(this, this, nome, factory), nome, factory);
		}
	}

	public static class RETORNO_CANCELAMENTO_RESPONSE extends Registro {
		public String getMensagem() {
			// Reads back the Mensagem field the reply read stored; the cast assumes it was kept as
			// a String.
			return (String) campo("Mensagem");
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoCancelamentoResponseDataSource(this, this, nome, factory), nome, factory);
		}
	}

	public static class FaultG2KAWebService extends Registro {
		public static final QName MY_QNAME = nome("FaultG2KAWebService");

		/**
		 * Tells the fault read which child is a nested record: "standard" becomes an
		 * ExchangeFaultData, and any other name gets null.
		 */
		Registro filho(String nome) {
			return "standard".equals(nome) ? new ExchangeFaultData() : null;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new FaultG2KAWebServiceDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ExchangeFaultData extends Registro {
		Registro filho(String nome) {
			// The same mapping one level down: "faultDetail" becomes an ExchangeLogData.
			return "faultDetail".equals(nome) ? new ExchangeLogData() : null;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ExchangeFaultDataSource(this, this, nome, factory), nome, factory);
		}
	}

	public static class ExchangeLogData extends Registro {
		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ExchangeLogDataSource(this, this, nome, factory), nome, factory);
		}
	}

	/**
	 * Each _type0 class holds one value in the inherited valor field, set by its setter. Its
	 * _type1 subclass inherits that setter and value but names its element with its own MY_QNAME.
	 */
	public static class InscricaoMunicipal_type0 extends Valor {
		public static final QName MY_QNAME = nome("InscricaoMunicipal_type0");

		public void setInscricaoMunicipal_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			// Like every value class here, getOMElement ignores nome and writes the element under
			// MY_QNAME.
			return elemento(new InscricaoMunicipalType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class InscricaoMunicipal_type1 extends InscricaoMunicipal_type0 {
		public static final QName MY_QNAME = nome("InscricaoMunicipal_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new InscricaoMunicipalType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroNFSe_type0 extends Valor {
		public static final QName MY_QNAME = nome("NumeroNFSe_type0");

		public void setNumeroNFSe_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new NumeroNFSeType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroNFSe_type1 extends NumeroNFSe_type0 {
		public static final QName MY_QNAME = nome("NumeroNFSe_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new NumeroNFSeType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroRps_type0 extends Valor {
		public static final QName MY_QNAME = nome("NumeroRps_type0");

		public void setNumeroRps_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new NumeroRpsType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroRps_type1 extends NumeroRps_type0 {
		public static final QName MY_QNAME = nome("NumeroRps_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new NumeroRpsType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ProtocoloCancelamento_type0 extends Valor {
		public static final QName MY_QNAME = nome("ProtocoloCancelamento_type0");

		public void setProtocoloCancelamento_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ProtocoloCancelamentoType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ProtocoloCancelamento_type1 extends ProtocoloCancelamento_type0 {
		public static final QName MY_QNAME = nome("ProtocoloCancelamento_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ProtocoloCancelamentoType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ProtocoloRecebimento_type0 extends Valor {
		public static final QName MY_QNAME = nome("ProtocoloRecebimento_type0");

		public void setProtocoloRecebimento_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ProtocoloRecebimentoType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ProtocoloRecebimento_type1 extends ProtocoloRecebimento_type0 {
		public static final QName MY_QNAME = nome("ProtocoloRecebimento_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ProtocoloRecebimentoType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoAmbiente_type0 extends Valor {
		public static final QName MY_QNAME = nome("TipoAmbiente_type0");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new TipoAmbienteType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoAmbiente_type1 extends TipoAmbiente_type0 {
		public static final QName MY_QNAME = nome("TipoAmbiente_type1");

		/**
		 * These two are the only instances that code outside this file can get, since the
		 * constructor is private and neither TipoAmbiente class has a setter.
		 */
		public static final TipoAmbiente_type1 value1 = new TipoAmbiente_type1("1");

		public static final TipoAmbiente_type1 value2 = new TipoAmbiente_type1("2");

		private TipoAmbiente_type1(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new TipoAmbienteType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoCnpj extends Valor {
		public static final QName MY_QNAME = nome("TipoCnpj");

		public void setTipoCnpj(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new TipoCnpjDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoCodigoMunicipio extends Valor {
		public static final QName MY_QNAME = nome("TipoCodigoMunicipio");

		public void setTipoCodigoMunicipio(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new TipoCodigoMunicipioDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoDT extends Valor {
		public static final QName MY_QNAME = nome("TipoDT");

		/**
		 * TipoDT is the one value class here whose valor is a Calendar rather than a String.
		 */
		public void setTipoDT(Calendar valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new TipoDTDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}
}
