/*
 * Service interface with two ports, SOAP 1.2 and SOAP 1.1, each exposing its configured address
 * and two factories for a ServeisAdobePortType proxy: one at the configured address and one at a
 * given URL.
 */
package cat.gencat.forms.webservice;

public interface ServeisAdobe extends javax.xml.rpc.Service {

    public String getServeisAdobeSOAP12port_httpAddress();

    public ServeisAdobePortType getServeisAdobeSOAP12port_http() throws javax.xml.rpc.ServiceException;

    public ServeisAdobePortType getServeisAdobeSOAP12port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;

    public String getServeisAdobeSOAP11port_httpAddress();

    public ServeisAdobePortType getServeisAdobeSOAP11port_http() throws javax.xml.rpc.ServiceException;

    public ServeisAdobePortType getServeisAdobeSOAP11port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException;
}
