/*
 * Axis bean for an embedded file with a name, a description and its bytes; each property is
 * exposed as a getter and setter pair for BeanSerializer.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Fitxer annexat a un PDF, amb la seva descripció.
 */
public class ComplexAnnex {
    private java.lang.String nomArxiu;
    /**
     * Nothing in the bean requires a value; it may be null.
     */
    private java.lang.String descArxiu;
    private byte[] contingut;

    public java.lang.String getNomArxiu() {
        return nomArxiu;
    }

    public void setNomArxiu(java.lang.String nomArxiu) {
        this.nomArxiu = nomArxiu;
    }

    public java.lang.String getDescArxiu() {
        return descArxiu;
    }

    public void setDescArxiu(java.lang.String descArxiu) {
        this.descArxiu = descArxiu;
    }

    public byte[] getContingut() {
        return contingut;
    }

    public void setContingut(byte[] contingut) {
        this.contingut = contingut;
    }
}
