package cat.gencat.exempleInvocacio.client;

import cat.gencat.exempleInvocacio.ui.util.MyEntryFileChooser;
import cat.gencat.forms.webservice.xsd.Annex;
import cat.gencat.forms.webservice.xsd.ComplexAnnex;
import cat.gencat.forms.webservice.xsd.Dades;
import cat.gencat.forms.webservice.xsd.PDFAnnexos;
import cat.gencat.forms.webservice.xsd.Result;
import cat.gencat.forms.webservice.xsd.ResultAnnexos;
import cat.gencat.forms.webservice.xsd.ResultComplexAnnexos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

import javax.swing.JCheckBox;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exemple de com invocar el web service passant arxius binaris.
 */
public class ClientAmbGestioFitxers extends Observable{
	/**
	 * Every step is reported to observers as a String, and failures are reported as stack trace
	 * text and logged. Only extreureXML also rethrows them.
	 */
	private static final Log log = LogFactory.getLog(ClientAmbGestioFitxers.class);
	/**
	 * Extreu els annexos del fitxer indicat.
	 * 
	 * @param urlServei
	 *            url del servei a invocar.
	 * @param arxiuDades
	 *            fitxer del qual extreure els annexos.
	 * @param directoriSortida
	 *            directori on sortiran els annexos extrets.
	 */
	public void extreureAnnexos(String urlServei, String arxiuDades,
			String directoriSortida) {
		ClientServeis clientServeis = new ClientServeis();
		try {
			// Observers get "invocant ws" before the call and "final invocacio" after it. Estres
			// times the call between these two messages.
			notificarEstat("invocant ws");

			ResultAnnexos resultAnnexos = clientServeis.extreuAnnexos(urlServei,
					arxiuDades);

			notificarEstat("final invocacio");

			// Status 0 is success. Any other status only reports the service error and writes
			// nothing.
			if (resultAnnexos.getStatus().intValue() == 0) {
				for (Annex annex : resultAnnexos.getAnnexos()) {
					String nomAnnex = annex.getNomArxiu();

					// The file name comes from the service, so fitxerAnnex rejects any name that
					// does not resolve directly inside directoriSortida.
					notificarEstat("creant sortida: " + directoriSortida
							+ nomAnnex);

					//crea el fitxer:
					try (FileOutputStream fos = new FileOutputStream(
							fitxerAnnex(directoriSortida, nomAnnex))) {
						fos.write(annex.getContingut());
					}
				}
			} else
				notificarEstat("Error del ws: " + resultAnnexos.getStatus()
						+ " : " + resultAnnexos.getMissatgeError());
		} catch (Throwable e) {
			// Throwable is caught, so nothing reaches the caller. Annex files already written stay
			// on disk.
			notificarError(e);
			log.error(e);
		}
	}
	
	/**
	 * Extreu els annexos del fitxer indicat, pels annexos que tenen una descripció. 
	 * 
	 * @param urlServei
	 *            url del servei a invocar.
	 * @param arxiuDades
	 *            fitxer del qual extreure els annexos.
	 * @param directoriSortida
	 *            directori on sortiran els annexos extrets.
	 */
	public void extreureComplexAnnexos(String urlServei, String arxiuDades,
			String directoriSortida) {
		ClientServeis clientServeis = new ClientServeis();
		try {
			notificarEstat("invocant ws");

			ResultComplexAnnexos resultAnnexos = clientServeis.extreuComplexAnnexos(urlServei,
					arxiuDades);

			notificarEstat("final invocacio");

			if (resultAnnexos.getStatus().intValue() == 0) {
				for (ComplexAnnex annex : resultAnnexos.getAnnexos()) {
					String nomAnnex = annex.getNomArxiu();
					// The description goes before the first dot: "a.b.pdf" with "X" gives
					// "a(X).b.pdf". A name without a dot gets it at the end: "a" gives "a(X)".
					String descAnnex = annex.getDescArxiu();
					int punt = nomAnnex.indexOf(".") < 0 ? nomAnnex.length() : nomAnnex.indexOf(".");

					//Nom del fitxer + descripcio + extensio
					String annexFileName = nomAnnex.substring(0, punt)+"("+descAnnex+")"+nomAnnex.substring(punt,nomAnnex.length())  ;
							
					notificarEstat("creant sortida: " + directoriSortida
							+ annexFileName);

					//crea el fitxer:
					try (FileOutputStream fos = new FileOutputStream(
							fitxerAnnex(directoriSortida, annexFileName))) {
						fos.write(annex.getContingut());
					}
				}
			} else
				notificarEstat("Error del ws: " + resultAnnexos.getStatus()
						+ " : " + resultAnnexos.getMissatgeError());
		} catch (Throwable e) {
			notificarError(e);
			log.error(e);
		}
	}
	
	/**
	 * Extreu els XML associats al PDF
	 * @param urlServei
	 *            url del servei a invocar.
	 * @param arxiuDades
	 *            fitxer del qual extreure les dades XML.
	 * @param directoriSortida
	 *            directori on sortirà el XML extret.
	 * @throws Throwable .
	 */
	public void extreureXML(String urlServei, String arxiuDades,
			String directoriSortida) throws Throwable {
		ClientServeis clientServeis = new ClientServeis();
		try {
			notificarEstat("invocant ws");

			Result resultat = clientServeis.extreureXML(urlServei,
					arxiuDades);

			notificarEstat("final invocacio");

			if (resultat.getStatus().intValue() != 0)
				notificarEstat("Error del ws: " + resultat.getStatus()
						+ " : " + resultat.getMissatgeError());
			else {
				File f = new File(arxiuDades);
				// directoriSortida is concatenated as is, so it needs a trailing separator:
				// "C:\out\" and "f.pdf" give "C:\out\dades_de_f.pdf.xml".
				String nomFitxerSortida = directoriSortida + "dades_de_"
						+ f.getName() + ".xml";
				notificarEstat("creant sortida: " + nomFitxerSortida);

				//crea el fitxer:
				try (FileOutputStream fos = new FileOutputStream(nomFitxerSortida)) {
					fos.write(resultat.getArxiu());
				}
				
				notificarEstat("final invocacio");
			}
		} catch (Throwable e) {
			notificarError(e);
			log.error(e);
			// Unlike the other operations, the failure is rethrown after observers and the log
			// have seen it.
			throw e;
		}
	}
	
	
	
	
	/**
	 * Accepts directoriSortida + nom only if its canonical parent is the directory that
	 * concatenation really lands in. A name like "..\x.pdf", or one containing separators, is
	 * rejected.
	 */
	private File fitxerAnnex(String directoriSortida, String nom) throws IOException {
		File fitxer = new File(directoriSortida + nom).getCanonicalFile();
		// The probe "a" is appended the same way as nom, so base matches whether or not
		// directoriSortida ends with a separator.
		File base = new File(directoriSortida + "a").getCanonicalFile().getParentFile();
		if (base == null || !base.equals(fitxer.getParentFile())) {
			throw new IOException("Nom de fitxer no vàlid: " + nom);
		}
		return fitxer;
	}

	private void notificarEstat(String estat) {
		setChanged();
		notifyObservers(estat);
	}

	/**
	 * Sends the stack frames, one per line. The exception type and message are not part of the
	 * text.
	 */
	private void notificarError(Throwable e) {
		StackTraceElement[] trace = e.getStackTrace();
		String s = "";
		for (int i = 0; i < trace.length; i++) {
			s += (trace[i] + "\n");
		}
		notificarEstat(s);
	}

	/**
	 * Renderitza el fitxer indicat. El resultat es desa al directori de sortida.
	 * 
	 * @param urlServei
	 *            url del servei a invocar.
	 * @param arxiuDades
	 *            fitxer de dades a renderitzar.
	 * @param directoriSortida
	 *            directori on sortirà el fitxer renderitzat.
	 */
	public void render(String urlServei, String arxiuDades,
			String directoriSortida, String plantilla, String ambit, String aplicacio, String format) {
		ClientServeis clientServeis = new ClientServeis();
		try {
			notificarEstat("invocant ws");

			Result resultat = clientServeis.render(ambit, aplicacio, urlServei, arxiuDades, plantilla, format);

			notificarEstat("final invocacio");

			if (resultat.getStatus().intValue() != 0)
				notificarEstat("Error del ws: " + resultat.getStatus()
						+ " : " + resultat.getMissatgeError());
			else {
				File f = new File(arxiuDades);

				// For "C:\out\" and "dades.xml" the output is
				// "C:\out\renderitzat_de_dades.xml.pdf".
				String nomFitxerSortida = directoriSortida
						+ "renderitzat_de_" + f.getName()
						+ ".pdf";
				notificarEstat("creant sortida: " + nomFitxerSortida);

				// crea el fitxer:
				try (FileOutputStream fos = new FileOutputStream(nomFitxerSortida)) {
					fos.write(resultat.getArxiu());
				}
				notificarEstat("finalitzada generació soritda: " + nomFitxerSortida);
			}
		} catch (Exception e) {
			// Only Exception is caught here. An Error reaches the caller without being reported to
			// observers.
			notificarError(e);
			log.error(e);
		}
	}

	/**
	 * Extreu els comentaris del fitxer indicat.
	 * 
	 * @param urlServei
	 *            url del servei a invocar.
	 * @param arxiuDades
	 *            fitxer del qual extreure els comentaris.
	 * @param directoriSortida
	 *            directori on sortiran els comentaris extrets.
	 */
	public void extreureComentaris(String urlServei, String arxiuDades,
			String directoriSortida) {
		ClientServeis clientServeis = new ClientServeis();
		try {
			notificarEstat("invocant ws");

			Result resultat = clientServeis.extreureComentaris(urlServei,
					arxiuDades);

			notificarEstat("final invocacio");

			if (resultat.getStatus().intValue() != 0)
				notificarEstat("Error del ws: " + resultat.getStatus()
						+ " : " + resultat.getMissatgeError());
			else {
				File f = new File(arxiuDades);
				String nomFitxerSortida = directoriSortida + "comentaris_de_"
						+ f.getName() + ".xml";
				notificarEstat("creant sortida: " + nomFitxerSortida);

				//crea el fitxer:
				try (FileOutputStream fos = new FileOutputStream(nomFitxerSortida)) {
					fos.write(resultat.getArxiu());
				}

				notificarEstat("final invocacio");
			}
		} catch (Throwable e) {
			notificarError(e);
			log.error(e);
		}
	}
	
	/**
	 * Renderitza el fitxer indicat juntament amb els annexos seleccionats.
	 * El resultat es desa al directori de sortida.
	 * 
	 * @param urlServei
	 *            url del servei a invocar.
	 * @param arxiuDades
	 *            fitxer de dades a renderitzar.
	 * @param directoriSortida
	 *            directori on sortirà el fitxer renderitzat.
	 */
	public void renderPDFAnnexos(String urlServei, String arxiuDades,
			String directoriSortida, String plantilla, String ambit, String aplicacio, String format, ArrayList<MyEntryFileChooser> renderAdjunts) {
		ClientServeis clientServeis = new ClientServeis();
		try{
			/* Creo els annexos amb els quals el serveis renderjara el pdf */
			PDFAnnexos annexos[] = new PDFAnnexos[renderAdjunts.size()];
			// One PDFAnnexos per selected file, in list order, and an empty list sends an empty
			// array. All files are read before "invocant ws", so an unreadable one stops the
			// operation before the service is called.
			int i=0;
			for (MyEntryFileChooser fixer : renderAdjunts ){
				annexos[i] = new PDFAnnexos(); 
				annexos[i].setName ( getAnnexName ( fixer.getFixer() ) );
				annexos[i].setAnnex( getAnnex ( fixer.getFixer() ) );
				i++;
			}
			notificarEstat("invocant ws");
			Result resultat = clientServeis.renderPDFAnnexos(ambit, aplicacio, urlServei, arxiuDades, plantilla, format, annexos);
			notificarEstat("final invocacio");
			if(resultat.getStatus().intValue() == 0){
				File f = new File(arxiuDades);
				String nomFitxerSortida = directoriSortida
				+"renderitzat_de_" + f.getName()
				+ ".pdf";
				notificarEstat("creant sortida: " + nomFitxerSortida);
	
				//crea el fitxer:
				try (FileOutputStream fos = new FileOutputStream(nomFitxerSortida)) {
					fos.write(resultat.getArxiu());
				}
	
				notificarEstat("finalitzada generació soritda: " + nomFitxerSortida);
			}
			else{
				notificarEstat("Error del ws: " + resultat.getStatus()
					+ " : " + resultat.getMissatgeError());
			}
		}
		catch (Exception e) {
			notificarError(e);
			log.error(e);
		}
	}
	
	 private byte[] getBytesFromFile(File file) throws IOException {
	        try (InputStream is = new FileInputStream(file)) {

	            // Get the size of the file
	            long length = file.length();

	            // Create the byte array to hold the data
	            byte[] bytes = new byte[(int)length];

	            // Read in the bytes
	            int offset = 0;
	            int numRead = 0;
	            // read may return fewer bytes than asked, so the loop continues until the array is
	            // full or the stream ends (-1).
	            while (offset < bytes.length
	                   && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
	                offset += numRead;
	            }

	            // Ensure all the bytes have been read in
	            if (offset < bytes.length) {
	                // Reached when the stream ends early, for example when the file shrank after
	                // length() was taken.
	                throw new IOException("Could not completely read file "+file.getName());
	            }

	            // Return bytes; the input stream is closed on every path
	            return bytes;
	        }
	    }


	private byte[] getAnnex(String fixer) throws IOException {
		File f = new File ( fixer );
		return getBytesFromFile ( f );
	}

	private String getAnnexName(String fixer) {
		// Keeps the text after the last backslash or slash: "C:\docs\a.pdf" and "/docs/a.pdf" give
		// "a.pdf". A path with neither is returned whole.
		return fixer.substring( Math.max(fixer.lastIndexOf("\\"), fixer.lastIndexOf("/"))+1,fixer.length());
	}
	

	/**
	 * Agrega les operacions de recuperació de dades del servei: annexos,
	 * comentaris i dades XML, segons les opcions marcades.
	 */
	public void extreureDades(String urlServei, String arxiuDades,
			String directoriSortida, String ambit, String aplicacio,
			JCheckBox checkExtreureAnnexos, JCheckBox checkExtreureComentaris,
			JCheckBox checkExtreureXML) {

		ClientServeis clientServeis = new ClientServeis();
		try {
			notificarEstat("invocant ws");

			Dades resultat = clientServeis.extreureDades(urlServei, arxiuDades, ambit, aplicacio, checkExtreureAnnexos, checkExtreureComentaris, checkExtreureXML);
			notificarEstat("final invocacio");

			if (resultat.getStatus().intValue() != 0) {
				notificarEstat("Error del ws: " + resultat.getStatus()
						+ " : " + resultat.getMissatgeError());
			}
			else if(resultat.getStatus().intValue() == -1){
				notificarEstat("Error del ws: " + resultat.getStatus()
						+ " : " + resultat.getMissatgeError());
			}
			else {
				// Desa els resultats retornats: annexos, comentaris i dades XML
				if(resultat.getAnnexos()!=null){
					for (ComplexAnnex annex : resultat.getAnnexos()) {
						if(annex!=null){
							String nomAnnex = annex.getNomArxiu();
							String descAnnex = annex.getDescArxiu();
							int punt = nomAnnex.indexOf(".") < 0 ? nomAnnex.length() : nomAnnex.indexOf(".");
	
							//Nom del fitxer + descripcio + extensio
							String annexFileName = nomAnnex.substring(0, punt)+"("+descAnnex+")"+nomAnnex.substring(punt,nomAnnex.length())  ;
									
							notificarEstat("creant sortida: " + directoriSortida
									+ annexFileName);
	
							//crea el fitxer:
							try (FileOutputStream fos = new FileOutputStream(
									fitxerAnnex(directoriSortida, annexFileName))) {
								fos.write(annex.getContingut());
							}
						}
					}
				}
				if(resultat.getComentaris()!=null){
					File f = new File(arxiuDades);
					// Comments go to "comentaris_de_" and XML data to "dades_de_", so both can be
					// written in one run without clashing.
					String nomFitxerSortida = directoriSortida + "comentaris_de_"
							+ f.getName() + ".xml";
					notificarEstat("creant sortida: " + nomFitxerSortida);
	
					//crea el fitxer:
					try (FileOutputStream fos = new FileOutputStream(nomFitxerSortida)) {
						fos.write(resultat.getComentaris());
					}
					notificarEstat("final invocacio");
				}
				if(resultat.getDadesXML()!=null){
					File f = new File(arxiuDades);
					String nomFitxerSortida = directoriSortida + "dades_de_"
							+ f.getName() + ".xml";
					notificarEstat("creant sortida: " + nomFitxerSortida);
	
					//crea el fitxer:
					try (FileOutputStream fos = new FileOutputStream(nomFitxerSortida)) {
						fos.write(resultat.getDadesXML());
					}
					notificarEstat("final invocacio");
				}
			}
		} catch (Throwable e) {
			notificarError(e);
			log.error(e);
		}

	}

}
