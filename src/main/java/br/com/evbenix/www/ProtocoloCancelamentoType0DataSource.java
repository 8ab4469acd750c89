/*
 * Presents a ProtocoloCancelamento_type0 value to Axiom as an Axis2 ADB data source, so the
 * element's XML is generated lazily. The stored value and factory are final and are used together
 * each time serialize is called.
 */
package br.com.evbenix.www;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

import br.com.evbenix.www.NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.ProtocoloCancelamento_type0;

class ProtocoloCancelamentoType0DataSource extends ADBDataSource {

    private final OMFactory factory;

    final ProtocoloCancelamento_type0 protocoloCancelamento;

    ProtocoloCancelamentoType0DataSource(ProtocoloCancelamento_type0 protocoloCancelamento, ADBBean adbBean, QName qName, OMFactory factory) {
        super(adbBean, qName);
        this.protocoloCancelamento = protocoloCancelamento;
        this.factory = factory;
    }

    /**
     * The value chooses its own element name, ProtocoloCancelamento_type0.MY_QNAME. The
     * constructor's qName is recorded only in ADBDataSource and is not used for the tag written
     * here.
     */
    public void serialize(MTOMAwareXMLStreamWriter writer) throws XMLStreamException {
        protocoloCancelamento.serialize(ProtocoloCancelamento_type0.MY_QNAME, factory, writer);
    }
}
