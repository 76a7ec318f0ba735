/*
 * STAND-IN (stubs/): les set operacions del servei de documents que el client fa servir, fetes de
 * debò amb Apache PDFBox sobre els PDF que rep. El serveix ServidorServeisAdobe.
 * Status 0 vol dir correcte; -1, un error, amb el motiu a missatgeError.
 */
package simulat;

import cat.gencat.forms.webservice.ServeisAdobeSOAP11BindingImpl;
import cat.gencat.forms.webservice.xsd.Annex;
import cat.gencat.forms.webservice.xsd.ComplexAnnex;
import cat.gencat.forms.webservice.xsd.Dades;
import cat.gencat.forms.webservice.xsd.Operacions;
import cat.gencat.forms.webservice.xsd.PDFAnnexos;
import cat.gencat.forms.webservice.xsd.Result;
import cat.gencat.forms.webservice.xsd.ResultAnnexos;
import cat.gencat.forms.webservice.xsd.ResultComplexAnnexos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServeisAdobeSimulat extends ServeisAdobeSOAP11BindingImpl {

	static File plantilles = new File("stubs/plantilles");

	private static final Integer CORRECTE = Integer.valueOf(0);
	private static final Integer ERROR = Integer.valueOf(-1);

	public Result renderitzarFormulariXDP(String ambit, String aplicacio, String nomXDP, byte[] xmlData, String format) {
		return renderitzarFormulariPDF(ambit, aplicacio, nomXDP, xmlData, format, null);
	}

	/**
	 * Omple cada camp de la plantilla amb l'element XML del mateix nom; PDFForm conserva els
	 * camps, els altres formats els aplanen. Cada annex s'afegeix com a fitxer incrustat.
	 */
	public Result renderitzarFormulariPDF(String ambit, String aplicacio, String nomXDP, byte[] xmlData, String format,
			PDFAnnexos[] annexos) {
		Result resultat = new Result();
		File plantilla = new File(new File(new File(plantilles, ambit), aplicacio), nomXDP);
		try {
			if (!plantilla.isFile()) {
				throw new FileNotFoundException("no existeix la plantilla " + ambit + "/" + aplicacio + "/" + nomXDP);
			}
			NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(xmlData)).getElementsByTagName("*");
			PDDocument document = Loader.loadPDF(plantilla);
			try {
				PDAcroForm formulari = document.getDocumentCatalog().getAcroForm();
				for (int i = 0; formulari != null && i < elements.getLength(); i++) {
					PDField camp = formulari.getField(elements.item(i).getNodeName());
					if (camp != null) {
						camp.setValue(elements.item(i).getTextContent());
					}
				}
				if (formulari != null && !"PDFForm".equals(format)) {
					formulari.flatten();
				}
				if (annexos != null && annexos.length > 0) {
					annexar(document, annexos);
				}
				ByteArrayOutputStream pdf = new ByteArrayOutputStream();
				document.save(pdf);
				resultat.setArxiu(pdf.toByteArray());
			} finally {
				document.close();
			}
			resultat.setStatus(CORRECTE);
		} catch (Exception e) {
			resultat.setStatus(ERROR);
			resultat.setMissatgeError(e.toString());
		}
		return resultat;
	}

	public ResultAnnexos extreureAnnexos(byte[] pdf) {
		ResultAnnexos resultat = new ResultAnnexos();
		try {
			List<ComplexAnnex> complexos;
			PDDocument document = Loader.loadPDF(pdf);
			try {
				complexos = llegirAnnexos(document, false);
			} finally {
				document.close();
			}
			Annex[] annexos = new Annex[complexos.size()];
			for (int i = 0; i < annexos.length; i++) {
				annexos[i] = new Annex();
				annexos[i].setNomArxiu(complexos.get(i).getNomArxiu());
				annexos[i].setContingut(complexos.get(i).getContingut());
			}
			resultat.setAnnexos(annexos);
			resultat.setStatus(CORRECTE);
		} catch (Exception e) {
			resultat.setStatus(ERROR);
			resultat.setMissatgeError(e.toString());
		}
		return resultat;
	}

	public ResultComplexAnnexos extreureComplexAnnexos(byte[] pdf) {
		Operacions operacions = new Operacions();
		operacions.setExtreureAnnexos(true);
		Dades dades = extreureDades(pdf, null, null, null, operacions);
		ResultComplexAnnexos resultat = new ResultComplexAnnexos();
		resultat.setStatus(dades.getStatus());
		resultat.setMissatgeError(dades.getMissatgeError());
		resultat.setAnnexos(dades.getAnnexos());
		return resultat;
	}

	public Result extreureDadesXML(byte[] pdf) {
		Operacions operacions = new Operacions();
		operacions.setExtreureDadesXML(true);
		Dades dades = extreureDades(pdf, null, null, null, operacions);
		return resultat(dades, dades.getDadesXML());
	}

	public Result extreureComentaris(byte[] pdf, String rutaPDFOriginal) {
		Operacions operacions = new Operacions();
		operacions.setExtreureComentaris(true);
		Dades dades = extreureDades(pdf, rutaPDFOriginal, null, null, operacions);
		return resultat(dades, dades.getComentaris());
	}

	/**
	 * Només hi posa les parts que demana operacions: els annexos amb descripció, els comentaris i
	 * les dades XML del formulari.
	 */
	public Dades extreureDades(byte[] pdf, String urlPDF, String ambit, String aplicacio, Operacions operacions) {
		Dades dades = new Dades();
		try {
			PDDocument document = Loader.loadPDF(pdf);
			try {
				if (operacions.isExtreureAnnexos()) {
					dades.setAnnexos(llegirAnnexos(document, true).toArray(new ComplexAnnex[0]));
				}
				if (operacions.isExtreureComentaris()) {
					dades.setComentaris(comentaris(document));
				}
				if (operacions.isExtreureDadesXML()) {
					dades.setDadesXML(dadesXML(document));
				}
			} finally {
				document.close();
			}
			dades.setStatus(CORRECTE);
		} catch (Exception e) {
			dades.setStatus(ERROR);
			dades.setMissatgeError(e.toString());
		}
		return dades;
	}

	private static Result resultat(Dades dades, byte[] arxiu) {
		Result resultat = new Result();
		resultat.setStatus(dades.getStatus());
		resultat.setMissatgeError(dades.getMissatgeError());
		resultat.setArxiu(arxiu);
		return resultat;
	}

	private static void annexar(PDDocument document, PDFAnnexos[] annexos) throws Exception {
		Map<String, PDComplexFileSpecification> fitxers = new LinkedHashMap<String, PDComplexFileSpecification>();
		for (PDFAnnexos annex : annexos) {
			// sense carpetes, tant si venen amb / com amb \
			String nom = annex.getName().substring(
					Math.max(annex.getName().lastIndexOf('/'), annex.getName().lastIndexOf('\\')) + 1);
			PDEmbeddedFile incrustat = new PDEmbeddedFile(document, new ByteArrayInputStream(annex.getAnnex()));
			incrustat.setSize(annex.getAnnex().length);
			PDComplexFileSpecification fitxer = new PDComplexFileSpecification();
			fitxer.setFile(nom);
			fitxer.setFileUnicode(nom);
			fitxer.setEmbeddedFile(incrustat);
			fitxers.put(nom, fitxer);
		}
		PDEmbeddedFilesNameTreeNode arbre = new PDEmbeddedFilesNameTreeNode();
		arbre.setNames(fitxers);
		PDDocumentNameDictionary noms = new PDDocumentNameDictionary(document.getDocumentCatalog());
		noms.setEmbeddedFiles(arbre);
		document.getDocumentCatalog().setNames(noms);
	}

	/**
	 * Els fitxers incrustats del PDF; ambDescripcio deixa només els que en tenen.
	 */
	private static List<ComplexAnnex> llegirAnnexos(PDDocument document, boolean ambDescripcio) throws Exception {
		List<ComplexAnnex> annexos = new ArrayList<ComplexAnnex>();
		PDDocumentNameDictionary noms = document.getDocumentCatalog().getNames();
		if (noms != null && noms.getEmbeddedFiles() != null) {
			List<PDComplexFileSpecification> fitxers = new ArrayList<PDComplexFileSpecification>();
			recollir(noms.getEmbeddedFiles(), fitxers);
			for (PDComplexFileSpecification fitxer : fitxers) {
				String descripcio = fitxer.getFileDescription();
				PDEmbeddedFile incrustat = fitxer.getEmbeddedFileUnicode() != null ? fitxer.getEmbeddedFileUnicode()
						: fitxer.getEmbeddedFile();
				if (incrustat != null && (!ambDescripcio || (descripcio != null && descripcio.length() > 0))) {
					ComplexAnnex annex = new ComplexAnnex();
					annex.setNomArxiu(fitxer.getFilename());
					annex.setDescArxiu(descripcio);
					annex.setContingut(incrustat.toByteArray());
					annexos.add(annex);
				}
			}
		}
		return annexos;
	}

	private static void recollir(PDNameTreeNode<PDComplexFileSpecification> node,
			List<PDComplexFileSpecification> fitxers) throws Exception {
		if (node.getNames() != null) {
			fitxers.addAll(node.getNames().values());
		}
		if (node.getKids() != null) {
			for (PDNameTreeNode<PDComplexFileSpecification> fill : node.getKids()) {
				recollir(fill, fitxers);
			}
		}
	}

	/**
	 * Els camps del formulari, un element per camp amb el seu valor: la forma que llegeix el render.
	 */
	private static byte[] dadesXML(PDDocument document) throws Exception {
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element arrel = (Element) xml.appendChild(xml.createElement("dades"));
		PDAcroForm formulari = document.getDocumentCatalog().getAcroForm();
		if (formulari != null) {
			for (PDField camp : formulari.getFieldTree()) {
				if (camp instanceof PDTerminalField) {
					arrel.appendChild(xml.createElement(camp.getPartialName())).setTextContent(camp.getValueAsString());
				}
			}
		}
		return escriure(xml);
	}

	/**
	 * Les anotacions de revisió (markup) de cada pàgina: pàgina, tipus, autor i text.
	 */
	private static byte[] comentaris(PDDocument document) throws Exception {
		Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element arrel = (Element) xml.appendChild(xml.createElement("comentaris"));
		int pagina = 0;
		for (PDPage pag : document.getPages()) {
			pagina++;
			for (PDAnnotation anotacio : pag.getAnnotations()) {
				if (anotacio instanceof PDAnnotationMarkup) {
					Element comentari = (Element) arrel.appendChild(xml.createElement("comentari"));
					comentari.setAttribute("pagina", String.valueOf(pagina));
					comentari.setAttribute("tipus", anotacio.getSubtype());
					String autor = ((PDAnnotationMarkup) anotacio).getTitlePopup();
					comentari.setAttribute("autor", autor == null ? "" : autor);
					comentari.setTextContent(anotacio.getContents());
				}
			}
		}
		return escriure(xml);
	}

	private static byte[] escriure(Document xml) throws Exception {
		Transformer transformador = TransformerFactory.newInstance().newTransformer();
		transformador.setOutputProperty(OutputKeys.INDENT, "yes");
		ByteArrayOutputStream sortida = new ByteArrayOutputStream();
		transformador.transform(new DOMSource(xml), new StreamResult(sortida));
		return sortida.toByteArray();
	}
}
