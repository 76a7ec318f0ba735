/*
 * Reply bean for plain attachment extraction: a status and error text as in Result, plus an array
 * of Annex beans sent as a SOAP-encoded array.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Resultat de l'extracció d'annexos.
 */
public class ResultAnnexos {
    private java.lang.Integer status;
    private java.lang.String missatgeError;
    /**
     * A null array and an empty array are distinct values; the bean does not turn one into the
     * other.
     */
    private cat.gencat.forms.webservice.xsd.Annex[] annexos;

    public java.lang.Integer getStatus() {
        return status;
    }

    public void setStatus(java.lang.Integer status) {
        this.status = status;
    }

    public java.lang.String getMissatgeError() {
        return missatgeError;
    }

    public void setMissatgeError(java.lang.String missatgeError) {
        this.missatgeError = missatgeError;
    }

    public cat.gencat.forms.webservice.xsd.Annex[] getAnnexos() {
        return annexos;
    }

    public void setAnnexos(cat.gencat.forms.webservice.xsd.Annex[] annexos) {
        this.annexos = annexos;
    }
}
