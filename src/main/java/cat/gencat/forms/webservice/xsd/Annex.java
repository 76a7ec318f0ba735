/*
 * Axis bean holding one attachment's file name and raw bytes; BeanSerializer maps it through its
 * getter and setter pairs.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Fitxer annexat a un PDF.
 */
public class Annex {
    private java.lang.String nomArxiu;
    private byte[] contingut;

    public java.lang.String getNomArxiu() {
        return nomArxiu;
    }

    public void setNomArxiu(java.lang.String nomArxiu) {
        this.nomArxiu = nomArxiu;
    }

    public byte[] getContingut() {
        return contingut;
    }

    public void setContingut(byte[] contingut) {
        this.contingut = contingut;
    }
}
