/*
 * Request bean pairing a name with its bytes, sent as an array to renderitzarFormulariPDF; its
 * properties are name and annex, unlike Annex.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Fitxer a annexar al PDF renderitzat.
 */
public class PDFAnnexos {
    private java.lang.String name;
    private byte[] annex;

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public byte[] getAnnex() {
        return annex;
    }

    public void setAnnex(byte[] annex) {
        this.annex = annex;
    }
}
