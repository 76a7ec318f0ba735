/*
 * Remote interface of the forms service, implemented by the binding stubs the locator returns and
 * by ServeisAdobeSOAP11BindingImpl. Its operations take PDF or XML content as byte arrays, plus
 * strings such as ambit, aplicacio and nomXDP, and return result types from the xsd package. Two
 * operations take no arguments and return nothing, and each method may throw RemoteException.
 */
package cat.gencat.forms.webservice;

public interface ServeisAdobePortType extends java.rmi.Remote {
    public void atorgarDrets() throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.Result extreureComentaris(byte[] pdf, java.lang.String rutaPDFOriginal) throws java.rmi.RemoteException;
    /**
     * Returns a plain Object rather than an xsd result type.
     */
    public java.lang.Object getInitContext(java.lang.String realPath) throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.Dades extreureDades(byte[] pdf, java.lang.String urlPDF, java.lang.String ambit, java.lang.String aplicacio, cat.gencat.forms.webservice.xsd.Operacions operacions) throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.ResultAnnexos extreureAnnexos(byte[] pdf) throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.ResultComplexAnnexos extreureComplexAnnexos(byte[] pdf) throws java.rmi.RemoteException;
    /**
     * Takes the same arguments as renderitzarFormulariXDP plus an array of PDFAnnexos.
     */
    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariPDF(java.lang.String ambit, java.lang.String aplicacio, java.lang.String nomXDP, byte[] xmlData, java.lang.String format, cat.gencat.forms.webservice.xsd.PDFAnnexos[] annexos) throws java.rmi.RemoteException;
    public void renderitzarFormulariAmbDretsXDP() throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.Result extreureDadesXML(byte[] pdf) throws java.rmi.RemoteException;
    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariXDP(java.lang.String ambit, java.lang.String aplicacio, java.lang.String nomXDP, byte[] xmlData, java.lang.String format) throws java.rmi.RemoteException;
}
