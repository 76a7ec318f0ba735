/*
 * Axis client service that builds proxies for the two ports, each with its own mutable endpoint
 * address (both start at the same local URL) and a WSDD port name. The URL-taking factories
 * construct the binding stub and name its port, while the no-argument factories parse the stored
 * address first. getPort resolves a proxy by interface or by port QName, and setEndpointAddress
 * changes a stored address by port name; stubs read the address only when built, so a change
 * affects only stubs created afterwards.
 */
package cat.gencat.forms.webservice;

public class ServeisAdobeLocator extends org.apache.axis.client.Service implements cat.gencat.forms.webservice.ServeisAdobe {

    /**
     * Relies entirely on the inherited Axis Service defaults.
     */
    public ServeisAdobeLocator() {
    }


    /**
     * Passes a custom Axis engine configuration to the base service.
     */
    public ServeisAdobeLocator(org.apache.axis.EngineConfiguration config) {
        super(config);
    }

    /**
     * Builds the base service from a WSDL location and a service QName, propagating any
     * ServiceException.
     */
    public ServeisAdobeLocator(java.lang.String wsdlLoc, javax.xml.namespace.QName sName) throws javax.xml.rpc.ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for ServeisAdobeSOAP12port_http
    private java.lang.String ServeisAdobeSOAP12port_http_address = "http://localhost:7001/adobe_serveis/AppJava/services/ServeisAdobe";

    /**
     * Returns the current SOAP 1.2 address, which either endpoint-address setter may have
     * replaced.
     */
    public java.lang.String getServeisAdobeSOAP12port_httpAddress() {
        return ServeisAdobeSOAP12port_http_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ServeisAdobeSOAP12port_httpWSDDServiceName = "ServeisAdobeSOAP12port_http";

    /**
     * Port name stamped on each SOAP 1.2 stub when it is created.
     */
    public java.lang.String getServeisAdobeSOAP12port_httpWSDDServiceName() {
        return ServeisAdobeSOAP12port_httpWSDDServiceName;
    }

    /**
     * Changing the name affects only stubs created afterwards, not ones already returned.
     */
    public void setServeisAdobeSOAP12port_httpWSDDServiceName(java.lang.String name) {
        ServeisAdobeSOAP12port_httpWSDDServiceName = name;
    }

    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP12port_http() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            // The stored string is parsed on every call, so a malformed address shows up only
            // here.
            endpoint = new java.net.URL(ServeisAdobeSOAP12port_http_address);
        }
        catch (java.net.MalformedURLException e) {
            // Wraps the MalformedURLException so callers see only ServiceException.
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getServeisAdobeSOAP12port_http(endpoint);
    }

    /**
     * Constructs the stub with this locator as its service; if construction throws AxisFault, null
     * is returned instead of an exception, so the result must be checked.
     */
    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP12port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub(portAddress, this);
            // Reads the current WSDD name at creation time.
            _stub.setPortName(getServeisAdobeSOAP12port_httpWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Stores the address without validating it; a malformed value fails only on the next
     * no-argument factory or getPort call.
     */
    public void setServeisAdobeSOAP12port_httpEndpointAddress(java.lang.String address) {
        ServeisAdobeSOAP12port_http_address = address;
    }


    // Use to get a proxy class for ServeisAdobeSOAP11port_http
    private java.lang.String ServeisAdobeSOAP11port_http_address = "http://localhost:7001/adobe_serveis/AppJava/services/ServeisAdobe";

    /**
     * Returns the current SOAP 1.1 address, which either endpoint-address setter may have
     * replaced.
     */
    public java.lang.String getServeisAdobeSOAP11port_httpAddress() {
        return ServeisAdobeSOAP11port_http_address;
    }

    // The WSDD service name defaults to the port name.
    private java.lang.String ServeisAdobeSOAP11port_httpWSDDServiceName = "ServeisAdobeSOAP11port_http";

    public java.lang.String getServeisAdobeSOAP11port_httpWSDDServiceName() {
        return ServeisAdobeSOAP11port_httpWSDDServiceName;
    }

    /**
     * Affects only SOAP 1.1 stubs created after the change.
     */
    public void setServeisAdobeSOAP11port_httpWSDDServiceName(java.lang.String name) {
        ServeisAdobeSOAP11port_httpWSDDServiceName = name;
    }

    /**
     * Same path as the SOAP 1.2 factory, but using the SOAP 1.1 address.
     */
    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP11port_http() throws javax.xml.rpc.ServiceException {
       java.net.URL endpoint;
        try {
            endpoint = new java.net.URL(ServeisAdobeSOAP11port_http_address);
        }
        catch (java.net.MalformedURLException e) {
            throw new javax.xml.rpc.ServiceException(e);
        }
        return getServeisAdobeSOAP11port_http(endpoint);
    }

    /**
     * Builds the SOAP 1.1 binding stub and, as on the SOAP 1.2 side, returns null on AxisFault.
     */
    public cat.gencat.forms.webservice.ServeisAdobePortType getServeisAdobeSOAP11port_http(java.net.URL portAddress) throws javax.xml.rpc.ServiceException {
        try {
            cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub(portAddress, this);
            _stub.setPortName(getServeisAdobeSOAP11port_httpWSDDServiceName());
            return _stub;
        }
        catch (org.apache.axis.AxisFault e) {
            return null;
        }
    }

    /**
     * Stores the SOAP 1.1 address unvalidated, as its SOAP 1.2 counterpart does.
     */
    public void setServeisAdobeSOAP11port_httpEndpointAddress(java.lang.String address) {
        ServeisAdobeSOAP11port_http_address = address;
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // A null interface makes isAssignableFrom throw NullPointerException inside this try, so
        // it surfaces as a wrapped ServiceException.
        try {
            // ServeisAdobePortType itself or any subtype gets a SOAP 1.2 stub at the currently
            // stored address.
            if (cat.gencat.forms.webservice.ServeisAdobePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP12BindingStub(new java.net.URL(ServeisAdobeSOAP12port_http_address), this);
                _stub.setPortName(getServeisAdobeSOAP12port_httpWSDDServiceName());
                return _stub;
            }
            if (cat.gencat.forms.webservice.ServeisAdobePortType.class.isAssignableFrom(serviceEndpointInterface)) {
                cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub _stub = new cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingStub(new java.net.URL(ServeisAdobeSOAP11port_http_address), this);
                _stub.setPortName(getServeisAdobeSOAP11port_httpWSDDServiceName());
                return _stub;
            }
        }
        catch (java.lang.Throwable t) {
            // Any failure, such as a malformed stored address or a stub construction fault, is
            // rethrown wrapped in ServiceException.
            throw new javax.xml.rpc.ServiceException(t);
        }
        // Reached for interfaces that are neither ServeisAdobePortType nor one of its subtypes.
        throw new javax.xml.rpc.ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public java.rmi.Remote getPort(javax.xml.namespace.QName portName, Class serviceEndpointInterface) throws javax.xml.rpc.ServiceException {
        // With no port name, lookup falls back to the interface and yields a SOAP 1.2 stub.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        // Only the local part is compared, so a QName in any namespace matches a known port name.
        java.lang.String inputPortName = portName.getLocalPart();
        // Known names go to the matching no-argument factory, which may return null when stub
        // construction fails.
        if ("ServeisAdobeSOAP12port_http".equals(inputPortName)) {
            return getServeisAdobeSOAP12port_http();
        }
        else if ("ServeisAdobeSOAP11port_http".equals(inputPortName)) {
            return getServeisAdobeSOAP11port_http();
        }
        else  {
            // An unknown name still gets a stub chosen by interface, and its port name is then
            // replaced with the requested QName.
            java.rmi.Remote _stub = getPort(serviceEndpointInterface);
            ((org.apache.axis.client.Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /**
     * Builds a fresh service QName on each call; getPorts uses the same namespace.
     */
    public javax.xml.namespace.QName getServiceName() {
        return new javax.xml.namespace.QName("http://webservice.forms.gencat.cat", "ServeisAdobe");
    }

    /**
     * Filled lazily by getPorts and null until its first call.
     */
    private java.util.HashSet ports = null;

    public java.util.Iterator getPorts() {
        // Built on the first call and reused after that, always holding exactly the two port
        // QNames.
        if (ports == null) {
            ports = new java.util.HashSet();
            ports.add(new javax.xml.namespace.QName("http://webservice.forms.gencat.cat", "ServeisAdobeSOAP12port_http"));
            ports.add(new javax.xml.namespace.QName("http://webservice.forms.gencat.cat", "ServeisAdobeSOAP11port_http"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(java.lang.String portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        
// Matches the plain port-name string exactly; the new address is used only by stubs created later.
if ("ServeisAdobeSOAP12port_http".equals(portName)) {
            setServeisAdobeSOAP12port_httpEndpointAddress(address);
        }
        else 
if ("ServeisAdobeSOAP11port_http".equals(portName)) {
            setServeisAdobeSOAP11port_httpEndpointAddress(address);
        }
        else { // Unknown Port Name
            // Any other name, including null, is rejected with ServiceException.
            throw new javax.xml.rpc.ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(javax.xml.namespace.QName portName, java.lang.String address) throws javax.xml.rpc.ServiceException {
        // Only the local part is used, so the namespace is ignored; a null QName throws
        // NullPointerException here.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
