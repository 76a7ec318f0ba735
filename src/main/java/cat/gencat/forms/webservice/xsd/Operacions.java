/*
 * Request bean of three flags that select the parts extreureDades fills. All three default to
 * false, so a freshly built Operacions asks for nothing.
 */
package cat.gencat.forms.webservice.xsd;

/**
 * Parts que extreureDades ha de retornar.
 */
public class Operacions {
    /**
     * Primitive booleans, so unlike the status fields of the reply beans these are never null.
     */
    private boolean extreureAnnexos;
    private boolean extreureComentaris;
    private boolean extreureDadesXML;

    public boolean isExtreureAnnexos() {
        return extreureAnnexos;
    }

    public void setExtreureAnnexos(boolean extreureAnnexos) {
        this.extreureAnnexos = extreureAnnexos;
    }

    public boolean isExtreureComentaris() {
        return extreureComentaris;
    }

    public void setExtreureComentaris(boolean extreureComentaris) {
        this.extreureComentaris = extreureComentaris;
    }

    public boolean isExtreureDadesXML() {
        return extreureDadesXML;
    }

    public void setExtreureDadesXML(boolean extreureDadesXML) {
        this.extreureDadesXML = extreureDadesXML;
    }
}
