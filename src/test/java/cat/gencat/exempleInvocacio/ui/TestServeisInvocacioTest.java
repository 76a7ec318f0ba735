/*
 * Drives the real TestServeisInvocacio window through Swing against the simulated server. It finds
 * the frame among the open frames, reaches private fields by reflection and presses buttons by
 * their label on the event thread. Clicks are queued with invokeLater so the test thread never
 * blocks on a dialog. Results are awaited by polling at 100 ms steps with a bounded count.
 */
package cat.gencat.exempleInvocacio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cat.gencat.exempleInvocacio.ui.util.LogPanel;
import cat.gencat.exempleInvocacio.ui.util.MyEntryFileChooser;
import cat.gencat.exempleInvocacio.ui.util.MyEntryPanel;
import cat.gencat.exempleInvocacio.utils.Utils;

import com.sun.net.httpserver.HttpServer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import simulat.ServidorServeisAdobe;

/**
 * La finestra de debò (sota Xvfb) contra el servei simulat.
 */
public class TestServeisInvocacioTest {

	@TempDir
	File dir;

	TestServeisInvocacio finestra;

	/**
	 * Reads a private field of the window by name, so a renamed field fails here with
	 * NoSuchFieldException rather than at compile time.
	 */
	Object camp(String nom) throws Exception {
		Field camp = TestServeisInvocacio.class.getDeclaredField(nom);
		camp.setAccessible(true);
		return camp.get(finestra);
	}

	/**
	 * Depth-first search of the component tree for the first button whose text matches exactly. It
	 * returns null if none matches, and clicar then fails with a NullPointerException on the event
	 * thread, not in the test.
	 */
	static AbstractButton boto(Container c, String text) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			if (c.getComponent(i) instanceof AbstractButton && text.equals(((AbstractButton) c.getComponent(i)).getText())) {
				return (AbstractButton) c.getComponent(i);
			}
			if (c.getComponent(i) instanceof Container) {
				AbstractButton b = boto((Container) c.getComponent(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Queued rather than run directly, so a click that opens a modal dialog does not block the
	 * test thread.
	 */
	void clicar(final String text) throws Exception {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				boto(finestra, text).doClick();
			}
		});
	}

	@Test
	void elBotoExtreureXMLEscriuLesDadesIDurada() throws Exception {
		HttpServer servidor = ServidorServeisAdobe.iniciar(0, "stubs/plantilles");
		try {
			// Only date and hour are compared, and formatting again after main covers an hour that
			// rolls over meanwhile.
			SimpleDateFormat hora = new SimpleDateFormat("yyyy-MM-dd HH:");
			String abans = hora.format(new Date());
			TestServeisInvocacio.main(new String[0]);
			// main does not return the window, so it is taken from Frame.getFrames(); if several
			// match, the last one wins.
			for (Frame f : Frame.getFrames()) {
				if (f instanceof TestServeisInvocacio) {
					finestra = (TestServeisInvocacio) f;
				}
			}
			LogPanel log = (LogPanel) camp("logPanel");
			assertTrue(log.getText().contains("Inicialitzat v1.0 - 28 de maig del 2009"), log.getText());
			// rellotge de 24 hores
			assertTrue(log.getText().contains(abans) || log.getText().contains(hora.format(new Date())), log.getText());

			MyEntryPanel servei = (MyEntryPanel) camp("entryServei");
			clicar("v8 PRE");
			// An empty task queued behind the click: once invokeAndWait returns, the click has
			// already run on the event thread.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
				}
			});
			assertEquals("http://preproduccio.www15.entorn.example/adobe_serveis/AppJava/services/ServeisAdobe", servei.getText());

			servei.setText("http://localhost:" + servidor.getAddress().getPort() + ServidorServeisAdobe.RUTA);
			((MyEntryFileChooser) camp("entryDades")).setText("stubs/exemple-annexos.pdf");

			// el "..." de directori sortida hi deixa la carpeta triada amb el separador al final
			MyEntryFileChooser sortida = (MyEntryFileChooser) camp("entryDirectoriSortida");
			Field f = MyEntryFileChooser.class.getDeclaredField("fileChooser");
			f.setAccessible(true);
			final JFileChooser triador = (JFileChooser) f.get(sortida);
			f = MyEntryFileChooser.class.getDeclaredField("textField");
			f.setAccessible(true);
			// The chooser and its ... button are private to MyEntryFileChooser, so the button is
			// found in the text field's parent.
			final AbstractButton tria = boto(((Component) f.get(sortida)).getParent(), "...");
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					tria.doClick();
				}
			});
			// Waits up to 10 s for the chooser to show; approveSelection then closes it with dir
			// selected.
			for (int i = 0; i < 100 && !triador.isShowing(); i++) {
				Thread.sleep(100);
			}
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					triador.setSelectedFile(dir);
					triador.approveSelection();
				}
			});

			// sense plantilla no es renderitza: un missatge i cap crida
			((MyEntryPanel) camp("entryPlantilla")).setText("");
			clicar("Renderitzar");
			JDialog missatge = null;
			// Polls up to 10 s for any showing JDialog and keeps the last one found, which is
			// expected to be the validation message.
			for (int i = 0; i < 100 && missatge == null; i++) {
				Thread.sleep(100);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						missatge = (JDialog) w;
					}
				}
			}
			// JOptionPane places the option pane as the first component of its dialog's content
			// pane.
			JOptionPane panell = (JOptionPane) missatge.getContentPane().getComponent(0);
			assertEquals("[Plantilla] cal indicar la plantilla per rederitzar", panell.getMessage());
			missatge.dispose();

			JButton extreureXML = (JButton) camp("botoExtreureXML");
			clicar("Extreure XML");
			// Up to 30 s for the log to report a duration, which marks the end of the extraction.
			for (int i = 0; i < 300 && !log.getText().contains("Durada:"); i++) {
				Thread.sleep(100);
			}
			assertTrue(log.getText().contains("Durada:"), log.getText());
			assertFalse(log.getText().contains("Error"), log.getText());
			String xml = new String(Utils.getBytesArxiu(dir.getPath() + "/dades_de_exemple-annexos.pdf.xml"), "UTF-8");
			assertTrue(xml.contains("<nom>Anna</nom>"), xml);
			// The button has to be usable again once the call has finished.
			assertTrue(extreureXML.isEnabled());
		} finally {
			servidor.stop(0);
		}
	}
}
