/*
 * Switches an indeterminate progress bar on with its text painted, and off again with its text
 * cleared.
 */
package cat.gencat.exempleInvocacio.ui.util;

import javax.swing.JProgressBar;

public class MyProgressBar extends JProgressBar {

	public  void mostra() {
		setStringPainted(true);
		setIndeterminate(true);
	}

	public  void oculta() {
		setIndeterminate(false);
		setString("");
	}

}
