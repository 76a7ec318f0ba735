/*
 * Runs Estres.main against a local simulated server, passing the URL, the input PDF and the output
 * folder through system properties. It captures System.out to check that each of threads 1 to 399
 * logged both a start line and an end line. It also checks that the attachments were written.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import simulat.ServidorServeisAdobe;

public class EstresTest {

	@TempDir
	File dir;

	@Test
	void elsTresCentsNorantaNouFilsAcabenLaInvocacio() throws Exception {
		HttpServer servidor = ServidorServeisAdobe.iniciar(0, "stubs/plantilles");
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		try {
			System.setProperty("urlServei", "http://localhost:" + servidor.getAddress().getPort() + ServidorServeisAdobe.RUTA);
			System.setProperty("arxiuDades", "stubs/exemple-annexos.pdf");
			System.setProperty("directoriSortida", dir.getPath() + File.separator);
			System.setOut(new PrintStream(text, true));
			Estres.main(new String[0]);
			// split gives one more piece than there are markers, so the loop stops once 399
			// threads have reported, or after 1200 waits of 100 ms. A timeout fails nothing by
			// itself; the assertions below catch it.
			for (int i = 0; i < 1200 && text.toString().split(" final invocacio").length <= 399; i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
			servidor.stop(0);
		}
		String sortida = text.toString();
		for (int i = 1; i < 400; i++) {
			// The \b keeps thread 1 from matching inside 11 or 21.
			assertTrue(sortida.matches("(?s).*\\b" + i + "--->\\d+ invocant ws.*"), "fil " + i);
			assertTrue(sortida.matches("(?s).*\\b" + i + "--->\\d+ final invocacio.*"), "fil " + i);
		}
		assertEquals("Primer annex d'exemple\n", new String(Files.readAllBytes(new File(dir, "annex1.txt").toPath()), "UTF-8"));
		assertTrue(new File(dir, "annex2.txt").isFile());
	}
}
