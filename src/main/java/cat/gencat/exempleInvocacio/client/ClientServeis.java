package cat.gencat.exempleInvocacio.client;

import cat.gencat.exempleInvocacio.utils.Utils;
import cat.gencat.forms.webservice.ServeisAdobe;
import cat.gencat.forms.webservice.ServeisAdobeLocator;
import cat.gencat.forms.webservice.ServeisAdobePortType;
import cat.gencat.forms.webservice.xsd.Dades;
import cat.gencat.forms.webservice.xsd.Operacions;
import cat.gencat.forms.webservice.xsd.PDFAnnexos;
import cat.gencat.forms.webservice.xsd.Result;
import cat.gencat.forms.webservice.xsd.ResultAnnexos;
import cat.gencat.forms.webservice.xsd.ResultComplexAnnexos;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JCheckBox;
import javax.xml.rpc.ServiceException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each method builds a new locator and port from the given URL, reads the input file fully into
 * memory and returns the service result unchecked. The caller inspects the status.
 */
public class ClientServeis {
	/*
	 * Declaració del logeig
	 */
	Log log = LogFactory.getLog(ClientServeis.class);
	
	/**
	 * Replaced on every call, so it holds only the port of the most recent invocation.
	 */
	private ServeisAdobePortType port;

	/**
	 * extreu els annexos d'un fitxer PDF.
	 * 
	 * @param servei
	 *            servei a invocar.
	 * @param fitxer
	 *            fitxer PDF on extraure
	 */
	public ResultAnnexos extreuAnnexos(String servei, String fitxer)
			throws Exception {
		log.debug("extreu annexos: [" + fitxer + "," + servei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			// A malformed URL or a failure creating the port is logged and rethrown, and the input
			// file is not read.
			port = serveis.getServeisAdobeSOAP12port_http(new URL(servei));
		} catch (MalformedURLException e) {
			log
					.error(
							"Error a l'obtenir el servei.",
							e);
			throw e;
		} catch (ServiceException e) {
			log
			.error(
					"Error a l'obtenir el servei.",
					e);
			throw e;
		}

		// The whole PDF is sent as one byte array, so its size is bounded by memory.
		byte[] pdfAmbAnnexos = Utils.getBytesArxiu(fitxer);
		return port.extreureAnnexos(pdfAmbAnnexos);
	}
	
	/**
	 * extreu els annexos d'un fitxer PDF, pels annexos que tenen una descripció. 
	 * @param servei
	 *            servei a invocar.
	 * @param fitxer
	 *            fitxer PDF on extraure
	 */
	public ResultComplexAnnexos extreuComplexAnnexos(String servei, String fitxer)
			throws Exception {
		log.debug("extreu complex annexos: [" + fitxer + "," + servei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			port = serveis.getServeisAdobeSOAP12port_http(new URL(servei));
		} catch (MalformedURLException e) {
			log
					.error(
							"Error a l'obtenir el servei.",
							e);
			throw e;
		} catch (ServiceException e) {
			log
			.error(
					"Error a l'obtenir el servei.",
					e);
			throw e;
		}

		byte[] pdfAmbAnnexos = Utils.getBytesArxiu(fitxer);
		return port.extreureComplexAnnexos(pdfAmbAnnexos);
	
	}

	/**
	 * rendeitza el xdp indicat.
	 * 
	 * @param urlServei
	 *            servei a invocar.
	 * @param arxiuDades
	 *            fitxer de dades a renderitzar
	 */
	public Result render(String ambit, String aplicacio, String urlServei, String arxiuDades, String plantilla,String format)
			throws Exception {
		// Parameter order differs from ClientAmbGestioFitxers.render: ambit and aplicacio come
		// first and urlServei third.
		log.debug("render: [" + ambit+ "," + aplicacio+ "," + arxiuDades + ","+plantilla+ "," +  urlServei + "]");
		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			port = serveis.getServeisAdobeSOAP12port_http(new URL(urlServei));
		} catch (MalformedURLException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		} catch (ServiceException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		}

		byte[] xmlData = Utils.getBytesArxiu(arxiuDades);
		// The service takes the template name and the data bytes, and the rendered file comes back
		// in Result.
		return port.renderitzarFormulariXDP(ambit, aplicacio, plantilla, xmlData, format);
	}
	

	/**
	 * extreu els xml associats al pdf.
	 * 
	 * @param urlServei
	 *            servei a invocar.
	 * @param arxiuDades
	 *            fitxer del qual extraure les dades XML
	 */
	public Result extreureXML(String urlServei, String arxiuDades) throws Exception {
		log.debug("extreu annexos: [" + arxiuDades + "," +  urlServei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			port = serveis.getServeisAdobeSOAP12port_http(new URL(urlServei));
		} catch (MalformedURLException e) {
			log
					.error(
							"Error a l'obtenir el servei.",
							e);
			throw e;
		} catch (ServiceException e) {
			log
			.error(
					"Error a l'obtenir el servei.",
					e);
			throw e;
		}

		byte[] pdfAmbXML = Utils.getBytesArxiu(arxiuDades);
		return port.extreureDadesXML(pdfAmbXML);
	}
	
	/**
	 * extreu els comentaris d'un fitxer PDF.
	 * 
	 * @param urlServei
	 *            servei a invocar.
	 * @param arxiuDades
	 *            fitxer PDF del qual extraure els comentaris
	 */
	public Result extreureComentaris(String urlServei, String arxiuDades)
			throws Exception {
		log.debug("extreu comentaris: [" + arxiuDades + "," + urlServei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			port = serveis.getServeisAdobeSOAP12port_http(new URL(urlServei));
		} catch (MalformedURLException e) {
			log
					.error(
							"Error a l'obtenir el servei.",
							e);
			throw e;
		} catch (ServiceException e) {
			log
			.error(
					"Error a l'obtenir el servei.",
					e);
			throw e;
		}

		byte[] pdfAmbComentaris = Utils.getBytesArxiu(arxiuDades);
		// The path string arxiuDades is sent alongside its bytes.
		return port.extreureComentaris(pdfAmbComentaris,arxiuDades);
	}

	
	/**
	 * rendeitza el formulari indicat amb els annexos passats.
	 * 
	 * @param urlServei
	 *            servei a invocar.
	 * @param arxiuDades
	 *            fitxer de dades a renderitzar
	 * @param annexos
	 *            annexos a incloure al PDF
	 */
	public Result renderPDFAnnexos(String ambit, String aplicacio, String urlServei, String arxiuDades, String plantilla,String format,
			PDFAnnexos[] annexos)
			throws Exception {
		log.debug("render: [" + ambit+ "," + aplicacio+ "," + arxiuDades + ","+plantilla+ "," +  urlServei + "]");
		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			port = serveis.getServeisAdobeSOAP12port_http(new URL(urlServei));
		} catch (MalformedURLException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		} catch (ServiceException e) {
			log.error("Error a l'obtenir el servei.", e);
			throw e;
		}

		byte[] xmlData = Utils.getBytesArxiu(arxiuDades);
		// The annex array is passed unchanged, so the service receives the names and contents
		// built by the caller.
		return port.renderitzarFormulariPDF(ambit, aplicacio, plantilla, xmlData, format, annexos);
	}
	
	/**
	 * Extreu la informació requerida
	 * Es un recuperador general de dades 
	 * Es el metode genèric per tal de poder extreure totes les dades.
	 */
	public Dades extreureDades(String urlServei, String arxiuDades, String ambit, String aplicacio, JCheckBox checkExtreureAnnexos, JCheckBox checkExtreureComentaris, JCheckBox checkExtreureXML) throws Exception {
		log.debug("extreu Dades: [" + arxiuDades + "," + urlServei + "]");

		ServeisAdobe serveis = new ServeisAdobeLocator();
		try {
			port = serveis.getServeisAdobeSOAP12port_http(new URL(urlServei));
		} catch (MalformedURLException e) {
			log
					.error(
							"Error a l'obtenir el servei.",
							e);
			throw e;
		} catch (ServiceException e) {
			log
			.error(
					"Error a l'obtenir el servei.",
					e);
			throw e;
		}

		// The flags are read from the checkbox state at call time, and all three checkboxes must
		// be non-null. With none selected the service is still invoked.
		Operacions operacions = new Operacions();
		operacions.setExtreureAnnexos(checkExtreureAnnexos.isSelected());
		operacions.setExtreureComentaris(checkExtreureComentaris.isSelected());
		operacions.setExtreureDadesXML(checkExtreureXML.isSelected());
		
		byte[] pdfAmbDades = Utils.getBytesArxiu(arxiuDades);
		// Sends the bytes, the path, ambit, aplicacio and the selected operations in one request.
		return port.extreureDades(pdfAmbDades, arxiuDades, ambit, aplicacio, operacions);
	}


	
}
