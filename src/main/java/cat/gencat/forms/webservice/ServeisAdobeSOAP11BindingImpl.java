/*
 * Implements ServeisAdobePortType without doing any work: each void operation returns at once, and
 * each value-returning operation returns null whatever its arguments, with none of them throwing.
 */
package cat.gencat.forms.webservice;

public class ServeisAdobeSOAP11BindingImpl implements cat.gencat.forms.webservice.ServeisAdobePortType{
    public void atorgarDrets() throws java.rmi.RemoteException {
    }

    /**
     * Null, empty and real pdf arrays all give the same result, null.
     */
    public cat.gencat.forms.webservice.xsd.Result extreureComentaris(byte[] pdf, java.lang.String rutaPDFOriginal) throws java.rmi.RemoteException {
        return null;
    }

    public java.lang.Object getInitContext(java.lang.String realPath) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * Neither operacions nor any other argument is read, so a caller expecting Dades receives
     * null.
     */
    public cat.gencat.forms.webservice.xsd.Dades extreureDades(byte[] pdf, java.lang.String urlPDF, java.lang.String ambit, java.lang.String aplicacio, cat.gencat.forms.webservice.xsd.Operacions operacions) throws java.rmi.RemoteException {
        return null;
    }

    public cat.gencat.forms.webservice.xsd.ResultAnnexos extreureAnnexos(byte[] pdf) throws java.rmi.RemoteException {
        return null;
    }

    public cat.gencat.forms.webservice.xsd.ResultComplexAnnexos extreureComplexAnnexos(byte[] pdf) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * The annexos array is never inspected, so a null or empty array behaves like any other.
     */
    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariPDF(java.lang.String ambit, java.lang.String aplicacio, java.lang.String nomXDP, byte[] xmlData, java.lang.String format, cat.gencat.forms.webservice.xsd.PDFAnnexos[] annexos) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * Has no effect, like atorgarDrets.
     */
    public void renderitzarFormulariAmbDretsXDP() throws java.rmi.RemoteException {
    }

    public cat.gencat.forms.webservice.xsd.Result extreureDadesXML(byte[] pdf) throws java.rmi.RemoteException {
        return null;
    }

    /**
     * Callers receive null even for valid template names and XML data.
     */
    public cat.gencat.forms.webservice.xsd.Result renderitzarFormulariXDP(java.lang.String ambit, java.lang.String aplicacio, java.lang.String nomXDP, byte[] xmlData, java.lang.String format) throws java.rmi.RemoteException {
        return null;
    }

}
