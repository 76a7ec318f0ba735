/*
 * A monospaced text area used as an append-only log, where each message gets a prefix
 * right-aligned to 22 characters and separator lines can divide sections.
 */
package cat.gencat.exempleInvocacio.ui.util;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextArea;

public class LogPanel extends JTextArea {

	public LogPanel() {

	    setFont(new Font("Courier New", Font.PLAIN, 12));
	}
	
	public void afegirLiniaLog(String missatge) {
	
		afegirLiniaLog(missatge, true);
	}

	public void afegirLiniaLog(String missatge, boolean ambData) {
		
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
		String data;
		if (ambData)
			data = sdf.format(d);
		else
			data = " ";
		
		// Left-pads to 22 characters: the 20-character timestamp gains two spaces, and the
		// one-space no-date prefix becomes 22 spaces, so messages line up.
		while (data.length()<22) {
			data = " " + data;
		}
		setText(getText()+data + "- " + missatge+'\n');
	}


	public void afegirSeparador() {
		setText(getText()+"________________________________________________________________"+'\n');
		setText(getText()+'\n');
	}
	
}
