/*
 * Sends the return of an RPS to the ERP and reads its reply, on the same pattern as the
 * cancellation client. A RETORNO_RPS filled through setters that store values through campo is
 * wrapped in MT_RetornoEnvio and sent by RetornoRPS (blocking) or startRetornoRPS (callback)
 * through the inherited enviar or enviarSemBloquear. The reply element is read into
 * MT_RetornoEnvio_Response. No fault is mapped here, so an AxisFault reaches the caller or handler
 * as it came.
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
 * Client of the ERP's RetornoRPS service: sends the return of an RPS as MT_RetornoEnvio and reads
 * the ERP's MT_RetornoEnvio_Response, blocking or through a callback handler.
 */
public class NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub extends StubSuporte {

	/**
	 * Password comes before user, as in the cancellation stub.
	 */
	public NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSStub(String url, String password, String user) throws AxisFault {
		super(url, password, user);
	}

	/**
	 * Blocks until enviar returns the reply. An AxisFault, being a RemoteException, propagates
	 * unchanged, with no conversion to a typed fault even when its detail is a
	 * FaultG2KAWebService.
	 */
	public MT_RetornoEnvio_Response RetornoRPS(MT_RetornoEnvio envio) throws RemoteException {
		return MT_RetornoEnvio_Response.ler(enviar(envio.getOMElement(MT_RetornoEnvio.MY_QNAME, fabrica())));
	}

	/**
	 * The handler receives the parsed reply through resultado or the raw exception through erro;
	 * unlike the cancellation stub, an AxisFault is not mapped before receiveErrorRetornoRPS.
	 */
	public void startRetornoRPS(MT_RetornoEnvio envio,
			final NFSE_G2KA_G2KA_NFSE_SIO_RetornoRPSCallbackHandler callback) throws RemoteException {
		enviarSemBloquear(envio.getOMElement(MT_RetornoEnvio.MY_QNAME, fabrica()), new Resposta() {
			public void resultado(OMElement elemento) {
				callback.receiveResultRetornoRPS(MT_RetornoEnvio_Response.ler(elemento));
			}

			public void erro(Exception e) {
				callback.receiveErrorRetornoRPS(e);
			}
		});
	}

	public static class MT_RetornoEnvio extends Elemento<RETORNO_RPS> {
		/**
		 * Root element name for the request, from the inherited nome helper; getOMElement always
		 * writes this name and ignores its nome argument.
		 */
		public static final QName MY_QNAME = nome("MT_RetornoEnvio");

		public void setMT_RetornoEnvio(RETORNO_RPS retorno) {
			// Holds the one record to send; calling again replaces it.
			conteudo = retorno;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new MTRetornoEnvioDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class MT_RetornoEnvio_Response extends Elemento<RETORNO_RPS_RESPONSE> {
		public static final QName MY_QNAME = nome("MT_RetornoEnvio_Response");

		public RETORNO_RPS_RESPONSE getMT_RetornoEnvio_Response() {
			return conteudo;
		}

		static MT_RetornoEnvio_Response ler(OMElement elemento) {
			MT_RetornoEnvio_Response resposta = new MT_RetornoEnvio_Response();
			// Reads the reply element into a new RETORNO_RPS_RESPONSE kept as this wrapper's
			// content, which getMT_RetornoEnvio_Response returns.
			resposta.conteudo = (RETORNO_RPS_RESPONSE) new RETORNO_RPS_RESPONSE().ler(elemento);
			return resposta;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new MTRetornoEnvioResponseDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	/**
	 * Fields go in through campo under the name strings each setter passes. Compared with
	 * RETORNO_CANCELAMENTO, this record adds NumeroLote, DataHoraEnvio and ProtocoloEnvio, and
	 * takes ChaveRps as a ChaveRps_type1 instead of a String. The record's getOMElement uses the
	 * nome passed in.
	 */
	public static class RETORNO_RPS extends Registro {
		public void setAmbiente(String ambiente) {
			campo("Ambiente", ambiente);
		}

		public void setChaveNFSe(String chaveNFSe) {
			campo("ChaveNFSe", chaveNFSe);
		}

		/**
		 * ChaveRps is a typed value here, so its text goes through ChaveRps_type1 and is written
		 * under that class's name.
		 */
		public void setChaveRps(ChaveRps_type1 chaveRps) {
			campo("ChaveRps", chaveRps);
		}

		public void setCnpj(TipoCnpj cnpj) {
			campo("Cnpj", cnpj);
		}

		public void setCodigoMunicipioIBGE(TipoCodigoMunicipio codigoMunicipioIBGE) {
			campo("CodigoMunicipioIBGE", codigoMunicipioIBGE);
		}

		/**
		 * CodigoStatus is stored as a BigInteger directly, not wrapped in a Valor class.
		 */
		public void setCodigoStatus(BigInteger codigoStatus) {
			campo("CodigoStatus", codigoStatus);
		}

		public void setCodigoStatusPrefeitura(String codigoStatusPrefeitura) {
			campo("CodigoStatusPrefeitura", codigoStatusPrefeitura);
		}

		/**
		 * Both dates take TipoDT, which holds a Calendar.
		 */
		public void setDataHoraEnvio(TipoDT dataHoraEnvio) {
			campo("DataHoraEnvio", dataHoraEnvio);
		}

		public void setDataHoraRecebimento(TipoDT dataHoraRecebimento) {
			campo("DataHoraRecebimento", dataHoraRecebimento);
		}

		public void setDescricaoStatus(String descricaoStatus) {
			campo("DescricaoStatus", descricaoStatus);
		}

		public void setInscricaoMunicipal(InscricaoMunicipal_type1 inscricaoMunicipal) {
			campo("InscricaoMunicipal", inscricaoMunicipal);
		}

		public void setMotivo(String motivo) {
			campo("Motivo", motivo);
		}

		/**
		 * NumeroLote_type1 inherits the String setter of NumeroLote_type0.
		 */
		public void setNumeroLote(NumeroLote_type1 numeroLote) {
			campo("NumeroLote", numeroLote);
		}

		public void setNumeroNFSe(NumeroNFSe_type1 numeroNFSe) {
			campo("NumeroNFSe", numeroNFSe);
		}

		public void setNumeroRps(NumeroRps_type1 numeroRps) {
			campo("NumeroRps", numeroRps);
		}

		public void setProtocoloEnvio(ProtocoloEnvio_type1 protocoloEnvio) {
			campo("ProtocoloEnvio", protocoloEnvio);
		}

		public void setProtocoloRecebimento(ProtocoloRecebimento_type1 protocoloRecebimento) {
			campo("ProtocoloRecebimento", protocoloRecebimento);
		}

		public void setSerieRps(String serieRps) {
			campo("SerieRps", serieRps);
		}

		/**
		 * Only TipoAmbiente_type1.value1 or value2 fit here, as code outside this file cannot
		 * build that class.
		 */
		public void setTipoAmbiente(TipoAmbiente_type1 tipoAmbiente) {
			campo("TipoAmbiente", tipoAmbiente);
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSDataSource(this, this, nome, factory), nome, factory);
		}
	}

	public static class RETORNO_RPS_RESPONSE extends Registro {
		public String getMensagem() {
			// Returns the Mensagem field the reply read stored, cast to String.
			return (String) campo("Mensagem");
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSResponseDataSource(this, this, nome, factory), nome, factory);
		}
	}

	/**
	 * This class declares no filho, unlike the cancellation stub's FaultG2KAWebService.
	 */
	public static class FaultG2KAWebService extends Registro {
		public static final QName MY_QNAME = nome("FaultG2KAWebService");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			// The RetornoRPS prefix keeps this data source's name apart from the cancellation
			// stub's FaultG2KAWebServiceDataSource, since both are referenced unqualified from the
			// same package.
			return elemento(new RetornoRPSFaultG2KAWebServiceDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	/**
	 * ExchangeFaultData and ExchangeLogData here only define their own serialization; the
	 * cancellation stub's copies also declare which child names are nested records.
	 */
	public static class ExchangeFaultData extends Registro {
		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ExchangeFaultDataDataSource(this, this, nome, factory), nome, factory);
		}
	}

	public static class ExchangeLogData extends Registro {
		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ExchangeLogDataDataSource(this, this, nome, factory), nome, factory);
		}
	}

	/**
	 * ChaveRps_type0 holds the key text in valor; ChaveRps_type1 keeps that value and setter but
	 * names the element ChaveRps_type1.
	 */
	public static class ChaveRps_type0 extends Valor {
		public static final QName MY_QNAME = nome("ChaveRps_type0");

		public void setChaveRps_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			// As in every value class of this stub, nome is ignored and the element is written
			// under MY_QNAME.
			return elemento(new ChaveRpsType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ChaveRps_type1 extends ChaveRps_type0 {
		public static final QName MY_QNAME = nome("ChaveRps_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ChaveRpsType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class InscricaoMunicipal_type0 extends Valor {
		public static final QName MY_QNAME = nome("InscricaoMunicipal_type0");

		public void setInscricaoMunicipal_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSInscricaoMunicipalType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class InscricaoMunicipal_type1 extends InscricaoMunicipal_type0 {
		public static final QName MY_QNAME = nome("InscricaoMunicipal_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSInscricaoMunicipalType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	/**
	 * The lot number is kept as a String in valor, not as a number.
	 */
	public static class NumeroLote_type0 extends Valor {
		public static final QName MY_QNAME = nome("NumeroLote_type0");

		public void setNumeroLote_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new NumeroLoteType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	/**
	 * The _type1 variants add no field or setter; they differ from _type0 only in MY_QNAME and
	 * data source.
	 */
	public static class NumeroLote_type1 extends NumeroLote_type0 {
		public static final QName MY_QNAME = nome("NumeroLote_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new NumeroLoteType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroNFSe_type0 extends Valor {
		public static final QName MY_QNAME = nome("NumeroNFSe_type0");

		public void setNumeroNFSe_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSNumeroNFSeType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroNFSe_type1 extends NumeroNFSe_type0 {
		public static final QName MY_QNAME = nome("NumeroNFSe_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSNumeroNFSeType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroRps_type0 extends Valor {
		public static final QName MY_QNAME = nome("NumeroRps_type0");

		public void setNumeroRps_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSNumeroRpsType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class NumeroRps_type1 extends NumeroRps_type0 {
		public static final QName MY_QNAME = nome("NumeroRps_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSNumeroRpsType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	/**
	 * ProtocoloEnvio follows the same pair pattern; ProtocoloEnvio_type1 is written by
	 * ProtocoloEnvioType1DataSource, which always uses MY_QNAME.
	 */
	public static class ProtocoloEnvio_type0 extends Valor {
		public static final QName MY_QNAME = nome("ProtocoloEnvio_type0");

		public void setProtocoloEnvio_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ProtocoloEnvioType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ProtocoloEnvio_type1 extends ProtocoloEnvio_type0 {
		public static final QName MY_QNAME = nome("ProtocoloEnvio_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new ProtocoloEnvioType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ProtocoloRecebimento_type0 extends Valor {
		public static final QName MY_QNAME = nome("ProtocoloRecebimento_type0");

		public void setProtocoloRecebimento_type0(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSProtocoloRecebimentoType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class ProtocoloRecebimento_type1 extends ProtocoloRecebimento_type0 {
		public static final QName MY_QNAME = nome("ProtocoloRecebimento_type1");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSProtocoloRecebimentoType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoAmbiente_type0 extends Valor {
		public static final QName MY_QNAME = nome("TipoAmbiente_type0");

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSTipoAmbienteType0DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoAmbiente_type1 extends TipoAmbiente_type0 {
		public static final QName MY_QNAME = nome("TipoAmbiente_type1");

		/**
		 * Two fixed instances with the values "1" and "2". The private constructor and the missing
		 * setter leave code outside this file no way to make another.
		 */
		public static final TipoAmbiente_type1 value1 = new TipoAmbiente_type1("1");

		public static final TipoAmbiente_type1 value2 = new TipoAmbiente_type1("2");

		private TipoAmbiente_type1(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSTipoAmbienteType1DataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoCnpj extends Valor {
		public static final QName MY_QNAME = nome("TipoCnpj");

		public void setTipoCnpj(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSTipoCnpjDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoCodigoMunicipio extends Valor {
		public static final QName MY_QNAME = nome("TipoCodigoMunicipio");

		public void setTipoCodigoMunicipio(String valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSTipoCodigoMunicipioDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}

	public static class TipoDT extends Valor {
		public static final QName MY_QNAME = nome("TipoDT");

		/**
		 * The only value class in this stub holding a Calendar instead of a String.
		 */
		public void setTipoDT(Calendar valor) {
			this.valor = valor;
		}

		public OMElement getOMElement(QName nome, OMFactory factory) {
			return elemento(new RetornoRPSTipoDTDataSource(this, this, MY_QNAME, factory), MY_QNAME, factory);
		}
	}
}
