/*
 * Reply bean for operations that return one file: a status, an error text and the file bytes in
 * arxiu. The status is a boxed Integer, so it can be null when unset.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Resultat d'una operació que retorna un fitxer: status 0 vol dir correcte.
 */
public class Result {
    private java.lang.Integer status;
    private java.lang.String missatgeError;
    private byte[] arxiu;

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

    public byte[] getArxiu() {
        return arxiu;
    }

    public void setArxiu(byte[] arxiu) {
        this.arxiu = arxiu;
    }
}
