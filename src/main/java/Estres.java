/*
 * Starts 399 threads together, each asking the remote service to extract attachments from the same
 * PDF into the same directory, and prints each thread's call start and end in whole seconds since
 * the shared start time.
 */
import cat.gencat.exempleInvocacio.client.ClientAmbGestioFitxers;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

public class Estres implements Observer, Runnable {
	static final String urlServei = System.getProperty("urlServei", "http://serveis.example/adobe_serveis/AppJava/services/ServeisAdobe");
	static final String arxiuDades = System.getProperty("arxiuDades", "C:\\canigoTools\\adobe\\exemple-us-serveis-adobe\\fitxersExemple\\exemple.pdf");
	static final String directoriSortida = System.getProperty("directoriSortida", "C:\\canigoTools\\adobe\\exemple-us-serveis-adobe\\sortida");

	int numero;

	static Date d;

	public Estres(int i) {
		numero = i;
	}

	public static void main(String[] args) {

		d = new Date();
		for (int i = 1; i < 400; i++) {
			Estres e = new Estres(i);
			Thread t = new Thread(e);
			t.start();
		}
		System.out.println("final main");
	}

	public synchronized void update(Observable o, Object arg) {
		if (arg.getClass().equals(String.class)) {
			String s = (String) arg;
			// Matches only "invocant ws" and "final invocacio"; 2500 ms prints as 2.
			if (s.contains("invo")) {
				Date d2 = new Date();
				long t = d2.getTime() - d.getTime();
				t = t / 1000;
				System.out.println(numero + "--->" + t + " " + s);
			}
		}
	}

	public void run() {
		ClientAmbGestioFitxers clientAmbGestioFitxers = new ClientAmbGestioFitxers();
		// Registering before the call lets this thread see the first status.
		clientAmbGestioFitxers.addObserver(this);

		clientAmbGestioFitxers.extreureAnnexos(urlServei, arxiuDades,
				directoriSortida);
	}
}
