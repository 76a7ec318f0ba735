/*
 * Client side of the ServeisAdobe port over Axis 1. Each interface method packs its arguments into
 * an Object array in its own parameter order and passes it, with the operation's local name, to
 * invocar. invocar creates a new Call on the shared Service for every invocation and points it at
 * cachedEndpoint. It sets the SOAP version held in soapVersion and that version's encoding,
 * registers the bean mappings of BEANS, and returns whatever Axis deserialized. Each method then
 * casts that object to its declared return type, or drops it for void operations. The version is
 * fixed at construction; the SOAP 1.1 subclass passes its own constants through the protected
 * constructor.
 */
package cat.gencat.forms.webservice;

/**
 * Axis client stub for the SOAP 1.2 port. Every operation goes through invocar, which sends an
 * RPC/encoded call to the endpoint and returns the result deserialized from its xsi:type.
 */
public class ServeisAdobeSOAP12BindingStub extends org.apache.axis.client.Stub implements cat.gencat.forms.webservice.ServeisAdobePortType {

    /**
     * Namespace of the operation QName built in invocar; the server sees each call as this
     * namespace plus the operation's local name.
     */
    public static final java.lang.String NAMESPACE = "http://webservice.forms.gencat.cat";

    /**
     * Namespace of the type QName for every class in BEANS, so beans are matched on the wire only
     * under this namespace.
     */
    public static final java.lang.String NAMESPACE_XSD = "http://xsd.webservice.forms.gencat.cat";

    // The beans of the xsd package, each registered under its own name in NAMESPACE_XSD.
    public static final java.lang.Class[] BEANS = {
        cat.gencat.forms.webservice.xsd.Result.class,
        cat.gencat.forms.webservice.xsd.ResultAnnexos.class,
        cat.gencat.forms.webservice.xsd.ResultComplexAnnexos.class,
        cat.gencat.forms.webservice.xsd.Annex.class,
        cat.gencat.forms.webservice.xsd.ComplexAnnex.class,
        cat.gencat.forms.webservice.xsd.Dades.class,
        cat.gencat.forms.webservice.xsd.Operacions.class,
        cat.gencat.forms.webservice.xsd.PDFAnnexos.class};

    /**
     * Chosen once at construction; invocar uses it for both the envelope version and the encoding
     * style URI.
     */
    private final org.apache.axis.soap.SOAPConstants soapVersion;

    /**
     * Public entry point, always SOAP 1.2.
     */
    public ServeisAdobeSOAP12BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service) throws org.apache.axis.AxisFault {
        this(endpointURL, service, org.apache.axis.soap.SOAPConstants.SOAP12_CONSTANTS);
    }

    /**
     * Lets the SOAP 1.1 subclass reuse the whole stub with SOAP11_CONSTANTS. A null service is
     * replaced by a new Axis Service, so _createCall always has one to build calls from.
     */
    protected ServeisAdobeSOAP12BindingStub(java.net.URL endpointURL, javax.xml.rpc.Service service, org.apache.axis.soap.SOAPConstants soapVersion) throws org.apache.axis.AxisFault {
        super.service = service == null ? new org.apache.axis.client.Service() : service;
        super.cachedEndpoint = endpointURL;
        this.soapVersion = soapVersion;
    }

    private java.lang.Object invocar(java.lang.String operacio, java.lang.Object[] args) throws java.rmi.RemoteException {
        org.apache.axis.client.Call _call;
        try {
            _call = _createCall();
        }
        catch (javax.xml.rpc.ServiceException e) {
            // Rethrown as AxisFault, which is a RemoteException, so callers only handle the
            // interface's declared exception; the message names the failing operation.
            throw new org.apache.axis.AxisFault("Error al crear la crida " + operacio, e);
        }
        // Read on every invocation rather than once, so the call always targets the stub's current
        // cachedEndpoint.
        _call.setTargetEndpointAddress(cachedEndpoint);
        _call.setSOAPVersion(soapVersion);
        // SOAP 1.1 and 1.2 use different encoding URIs, so the style follows soapVersion instead
        // of being fixed.
        _call.setEncodingStyle(soapVersion.getEncodingURI());
        // The mapping goes to the service's registry for this encoding; once there it is kept.
        for (int i = 0; i < BEANS.length; i++) {
            // Each bean is bound to its simple class name in NAMESPACE_XSD; for example, Result
            // maps to the local name Result. Renaming a class therefore changes its wire type, and
            // a bean class missing from BEANS gets no bean mapping.
            _call.registerTypeMapping(BEANS[i], new javax.xml.namespace.QName(NAMESPACE_XSD, BEANS[i].getSimpleName()),
                    org.apache.axis.encoding.ser.BeanSerializerFactory.class, org.apache.axis.encoding.ser.BeanDeserializerFactory.class);
        }
        _call.setOperationName(new javax.xml.namespace.QName(NAMESPACE, operacio));
        // Arguments go out in array order. The returned object is not checked here; each caller
        // casts it.
        return _call.invoke(args);
    }

    public void atorgarDrets() throws java.rmi.RemoteException {
        invocar("atorgarDrets", new java.lang.Object[] {});
    }

    public cat.gencat.forms.webservice.xsd.Result extreureComentaris(byte[] pdf, java.lang.String rutaPDFOriginal) throws java.rmi.RemoteException {
        // If the response carries another type, the cast throws ClassCastException, which is not
        // wrapped as a RemoteException.
        return (cat.gencat.forms.webservice.xsd.Result) invocar("extreureComentaris", new java.lang.Object[] {pdf, rutaPDFOriginal});
    }

    /**
     * Returned uncast, so its Java type depends only on the xsi:type the service sends back.
     */
    public java.lang.Object getInitContext(java.lang.String realPath) throws java.rmi.RemoteException {
        return invocar("getInitContext", new java.lang.Object[] {realPath});
    }

    public cat.gencat.forms.webservice.xsd.Dades extreureDades(byte[] pdf, java.lang.String urlPDF, java.lang.String ambit, java.lang.String aplicacio, cat.gencat.forms.webservice.xsd.Operacions operacions) throws java.rmi.RemoteException {
        return (cat.gencat.forms.webservice.xsd.Dades) invocar("extreureDades", new java.lang.Object[] {pdf, urlPDF, ambit, aplicacio, operacions});
    }

    public cat.gencat.forms.webservice.xsd.ResultAnnexos extreureAnnexos(byte[] pdf) throws java.rmi.RemoteException {
        return (cat.gencat.forms.webservice.xsd.ResultAnnexos) invocar("extreureAnnexos", new java.lang.Object[] {pdf});
    }

    public cat.gencat.forms.webservice.xsd.ResultComplexAnnexos extreureComplexAnnexos(byte[] pdf) throws java.rmi.RemoteException {
        return (cat.gencat.forms.webservice.xsd.ResultComplexAnnexos) invocar("extreureComplexAnnexos", new java.lang.Object[] {pdf});
    }

    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariPDF(java.lang.String ambit, java.lang.String aplicacio, java.lang.String nomXDP, byte[] xmlData, java.lang.String format, cat.gencat.forms.webservice.xsd.PDFAnnexos[] annexos) throws java.rmi.RemoteException {
        return (cat.gencat.forms.webservice.xsd.Result) invocar("renderitzarFormulariPDF", new java.lang.Object[] {ambit, aplicacio, nomXDP, xmlData, format, annexos});
    }

    public void renderitzarFormulariAmbDretsXDP() throws java.rmi.RemoteException {
        invocar("renderitzarFormulariAmbDretsXDP", new java.lang.Object[] {});
    }

    public cat.gencat.forms.webservice.xsd.Result extreureDadesXML(byte[] pdf) throws java.rmi.RemoteException {
        return (cat.gencat.forms.webservice.xsd.Result) invocar("extreureDadesXML", new java.lang.Object[] {pdf});
    }

    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariXDP(java.lang.String ambit, java.lang.String aplicacio, java.lang.String nomXDP, byte[] xmlData, java.lang.String format) throws java.rmi.RemoteException {
        return (cat.gencat.forms.webservice.xsd.Result) invocar("renderitzarFormulariXDP", new java.lang.Object[] {ambit, aplicacio, nomXDP, xmlData, format});
    }
}
