package cat.gencat.forms.webservice;

/**
 * Axis client stub for the SOAP 1.1 port: the same calls as the SOAP 1.2 stub, sent as SOAP 1.1.
 */
public class ServeisAdobeSOAP11BindingStub extends cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub {

    public ServeisAdobeSOAP11BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        super(endpointURL, service, org.apache.axis.soap.SOAPConstants.SOAP11_CONSTANTS);
    }
}
