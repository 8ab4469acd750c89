package br.com.evbenix.www;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMFactory;
import org.apache.axis2.databinding.ADBBean;
import org.apache.axis2.databinding.ADBDataSource;
import org.apache.axis2.databinding.utils.writer.MTOMAwareXMLStreamWriter;

class TipoAmbienteType0DataSource
extends ADBDataSource {
    final NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoAmbiente_type0 ambiente_type;
 private final OMFactory factory;
    
    /**
     * The factory is kept here because ADBDataSource's constructor takes only the bean and the
     * QName, yet serialize needs the factory later.
     */
    TipoAmbienteType0DataSource(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoAmbiente_type0 tipoa1, ADBBean deparam1, QName qn1, OMFactory factory1) {
        super(deparam1, qn1);
        ambiente_type = tipoa1;
        factory = factory1;
    }

    public void serialize(MTOMAwareXMLStreamWriter xmlWriter) throws javax.xml.stream.XMLStreamException {
       // This call ignores the QName given to the constructor and always writes under
       // TipoAmbiente_type0's own MY_QNAME.
       ambiente_type.serialize(NFSE_G2KA_G2KA_NFSE_SIO_RetornoCancelamentoStub.TipoAmbiente_type0.MY_QNAME, factory, xmlWriter);
    }
}
