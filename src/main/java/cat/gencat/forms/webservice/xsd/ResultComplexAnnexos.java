/*
 * Same shape as ResultAnnexos, but each entry is a ComplexAnnex and so also carries a description.
 * The two classes share no supertype, so code that reads the status has to handle each one
 * separately.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Resultat de l'extracció dels annexos que tenen descripció.
 */
public class ResultComplexAnnexos {
    private java.lang.Integer status;
    private java.lang.String missatgeError;
    private cat.gencat.forms.webservice.xsd.ComplexAnnex[] annexos;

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

    public cat.gencat.forms.webservice.xsd.ComplexAnnex[] getAnnexos() {
        return annexos;
    }

    public void setAnnexos(cat.gencat.forms.webservice.xsd.ComplexAnnex[] annexos) {
        this.annexos = annexos;
    }
}
