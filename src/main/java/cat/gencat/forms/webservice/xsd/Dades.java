/*
 * Reply bean carrying a status, an error text and three separately optional payloads in one
 * message. The bean itself enforces nothing, so any of its fields may be null.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Resultat d'extreure dades: només hi ha les parts demanades a Operacions.
 */
public class Dades {
    /**
     * Integer rather than int, so it is null until set; the tests read it with intValue.
     */
    private java.lang.Integer status;
    private java.lang.String missatgeError;
    private cat.gencat.forms.webservice.xsd.ComplexAnnex[] annexos;
    private byte[] comentaris;
    private byte[] dadesXML;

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

    public byte[] getComentaris() {
        return comentaris;
    }

    public void setComentaris(byte[] comentaris) {
        this.comentaris = comentaris;
    }

    public byte[] getDadesXML() {
        return dadesXML;
    }

    public void setDadesXML(byte[] dadesXML) {
        this.dadesXML = dadesXML;
    }
}
