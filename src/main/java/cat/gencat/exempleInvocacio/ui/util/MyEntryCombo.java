/*
 * A labelled drop-down row: the constructor registers label and combo with the given form, getText
 * returns the selected option, and tooltips apply to both.
 */
package cat.gencat.exempleInvocacio.ui.util;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class MyEntryCombo  extends MyEntry {

	private JComboBox combo;
	private JLabel label;
	
	public MyEntryCombo(String etiqueta, String[] opcions, MyForm form) {
		
		label = new JLabel(etiqueta);
		combo = new JComboBox(opcions);
	
		form.afegir(label, combo);
	}


	public String getText() {
		
		return (String)combo.getSelectedItem();
	}
	
	public void setToolTipText(String toolTipText) {
		combo.setToolTipText(toolTipText);
		label.setToolTipText(toolTipText);
	}

}
