/*
 * Exercises each ClientAmbGestioFitxers operation against one ServidorServeisAdobe, started on a
 * free port for the whole class, with a fresh temporary output folder per test. The test registers
 * itself as an observer, so estats collects, in order, every status string the client publishes,
 * and the error test inspects those strings by position. Results are checked by reading back the
 * names the client builds from the input file, for example renderitzat_de_dades.xml.pdf for a
 * render of dades.xml.
 */
package cat.gencat.exempleInvocacio.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.gencat.exempleInvocacio.ui.util.MyEntryFileChooser;
import cat.gencat.exempleInvocacio.ui.util.MyForm;
import cat.gencat.exempleInvocacio.utils.Utils;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import simulat.ServidorServeisAdobe;

/**
 * Cada operació tal com la criden els treballadors de la finestra, contra el servei simulat.
 */
public class ClientAmbGestioFitxersTest implements Observer {

	/**
	 * Sample input PDF; the assertions here expect two embedded files, of which only annex1.txt
	 * has a description.
	 */
	static final String EXEMPLE = "stubs/exemple-annexos.pdf";

	static HttpServer servidor;
	static String url;

	@TempDir
	File dir;

	/**
	 * JUnit Jupiter creates a new test instance per method by default, so estats and client start
	 * empty in each test.
	 */
	final List<String> estats = new ArrayList<String>();
	final ClientAmbGestioFitxers client = new ClientAmbGestioFitxers();

	@BeforeAll
	static void iniciar() throws Exception {
		servidor = ServidorServeisAdobe.iniciar(0, "stubs/plantilles");
		url = "http://localhost:" + servidor.getAddress().getPort() + ServidorServeisAdobe.RUTA;
	}

	@AfterAll
	static void aturar() {
		servidor.stop(0);
	}

	public void update(Observable o, Object arg) {
		estats.add((String) arg);
	}

	/**
	 * Also subscribes this test to the client, so it must run before the client call for estats to
	 * see anything. It returns the folder with a trailing separator because file names are
	 * appended to it directly.
	 */
	String sortida() {
		client.addObserver(this);
		return dir.getPath() + File.separator;
	}

	String llegir(String nom) throws Exception {
		return new String(Utils.getBytesArxiu(dir.getPath() + File.separator + nom), "UTF-8");
	}

	/**
	 * Each call rewrites the same dades.xml in the temporary folder.
	 */
	File dades() throws Exception {
		File dades = new File(dir, "dades.xml");
		Files.write(dades.toPath(), "<dades><nom>Joan</nom><cognoms>Garcia i Pons</cognoms></dades>".getBytes("UTF-8"));
		return dades;
	}

	@Test
	void renderitzarIExtreureXMLTornaLesDades() throws Throwable {
		String sortida = sortida();
		client.render(url, dades().getPath(), sortida, "exemple.pdf", "otcanigo", "testserveis", "PDFForm");
		// The rendered file's name is renderitzat_de_ followed by the data file's name, so it can
		// be predicted here.
		client.extreureXML(url, sortida + "renderitzat_de_dades.xml.pdf", sortida);

		// The extracted XML is named dades_de_ plus the input PDF's name plus .xml.
		String xml = llegir("dades_de_renderitzat_de_dades.xml.pdf.xml");
		assertTrue(xml.contains("<nom>Joan</nom>"), xml);
		assertTrue(xml.contains("<cognoms>Garcia i Pons</cognoms>"), xml);
	}

	@Test
	void renderitzarAmbAnnexesIExtreureAnnexosTornaElsFitxers() throws Exception {
		String sortida = sortida();
		File entrada = new File(dir, "entrada");
		entrada.mkdir();
		MyForm form = new MyForm();
		ArrayList<MyEntryFileChooser> adjunts = new ArrayList<MyEntryFileChooser>();
		for (String nom : new String[] { "primer.txt", "segon.dat" }) {
			File adjunt = new File(entrada, nom);
			Files.write(adjunt.toPath(), ("contingut de " + nom).getBytes("UTF-8"));
			adjunts.add(new MyEntryFileChooser(nom, adjunt.getPath(), form, false));
		}
		client.renderPDFAnnexos(url, dades().getPath(), sortida, "exemple.pdf", "otcanigo", "testserveis", "PDF", adjunts);
		// The attachments come back under their bare names, without the entrada folder, which is
		// what the reads of primer.txt and segon.dat check.
		client.extreureAnnexos(url, sortida + "renderitzat_de_dades.xml.pdf", sortida);

		assertEquals("contingut de primer.txt", llegir("primer.txt"));
		assertEquals("contingut de segon.dat", llegir("segon.dat"));
	}

	@Test
	void extreureComplexAnnexosNomesElsQueTenenDescripcio() throws Exception {
		client.extreureComplexAnnexos(url, EXEMPLE, sortida());

		// With dir.list() holding only this file, the attachment without a description cannot have
		// been written. The description appears in parentheses before the extension.
		assertEquals(Arrays.asList("annex1(justificant).txt"), Arrays.asList(dir.list()));
		assertArrayEquals(Utils.getBytesArxiu(new File(dir, "annex1(justificant).txt").getPath()),
				"Primer annex d'exemple\n".getBytes("UTF-8"));
	}

	@Test
	void extreureComentaris() throws Exception {
		client.extreureComentaris(url, EXEMPLE, sortida());

		String xml = llegir("comentaris_de_exemple-annexos.pdf.xml");
		// The author is expected as an attribute and the comment text as element content.
		assertTrue(xml.contains("autor=\"Revisor\""), xml);
		assertTrue(xml.contains(">Cal revisar el correu</comentari>"), xml);
	}

	@Test
	void extreureDadesNomesLesPartsMarcades() throws Exception {
		JCheckBox annexos = new JCheckBox();
		JCheckBox comentaris = new JCheckBox();
		annexos.setSelected(true);
		comentaris.setSelected(true);
		// The third checkbox, for XML data, is left unselected, so no dades_de_ file may appear.
		client.extreureDades(url, EXEMPLE, sortida(), "otcanigo", "testserveis", annexos, comentaris, new JCheckBox());

		assertTrue(llegir("comentaris_de_exemple-annexos.pdf.xml").contains("Cal revisar el correu"));
		assertEquals("Primer annex d'exemple\n", llegir("annex1(justificant).txt"));
		assertFalse(new File(dir, "dades_de_exemple-annexos.pdf.xml").exists());
	}

	@Test
	void errorsDelServeiIDeLaConnexio() throws Exception {
		String sortida = sortida();
		client.render(url, dades().getPath(), sortida, "no_hi_es.pdf", "otcanigo", "testserveis", "PDFForm");
		// The status that follows final invocacio carries the service's -1 status and its message,
		// here the FileNotFoundException for a missing template.
		assertTrue(estats.get(1 + estats.indexOf("final invocacio")).startsWith("Error del ws: -1 : java.io.FileNotFoundException"), estats.toString());

		estats.clear();
		client.extreureAnnexos(url, dades().getPath(), sortida);
		// Passing the XML data file where a PDF is expected makes the service fail; the error is
		// the third status published.
		assertTrue(estats.get(2).startsWith("Error del ws: -1 : "), estats.toString());

		// un servidor que no es troba: l'error arriba als observadors i no s'escriu res
		estats.clear();
		client.extreureAnnexos("http://serveis.invalid/adobe_serveis", EXEMPLE, sortida);
		// Only two statuses arrive, whereas a service error in the case above arrived as the
		// third.
		assertEquals(2, estats.size(), estats.toString());
		assertTrue(estats.get(1).contains("ServeisAdobeSOAP12BindingStub"), estats.get(1));
		// Only the dades.xml written earlier remains, so none of the three calls saved anything.
		assertEquals(Arrays.asList("dades.xml"), Arrays.asList(dir.list()));
	}
}
