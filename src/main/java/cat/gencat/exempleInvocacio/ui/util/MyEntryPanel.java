/*
 * A labelled single-line text entry of 50 columns, seeded with a default value and registered as
 * one row of the given form; getText and setText read and replace its contents, and tooltips apply
 * to both label and field.
 */
package cat.gencat.exempleInvocacio.ui.util;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class MyEntryPanel extends MyEntry {

	private JTextField textField;
	private JLabel label;
	
	public MyEntryPanel(String etiqueta, String defecte, MyForm form) {
		
		
		label = new JLabel(etiqueta);
        
		textField  = new JTextField();
		textField.setText(defecte);
		textField.setColumns(50);
			        
        form.afegir(label, textField);
	}


	public String getText() {
		
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
		
		textField.repaint();
		
	}


	public void setToolTipText(String toolTipText) {
		textField.setToolTipText(toolTipText);
		label.setToolTipText(toolTipText);
	}

}
