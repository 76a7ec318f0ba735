/*
 * A labelled path entry whose '...' button opens a chooser limited to files or to directories and
 * writes the chosen absolute path back into the field. The constructor wires the dialog, button
 * and field, then registers them as one form row; getFixer reads the path and setText replaces it.
 */
package cat.gencat.exempleInvocacio.ui.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class MyEntryFileChooser extends MyEntry {

	private final JFileChooser fileChooser;
	private JTextField textField;
	private JLabel label;
	
	public MyEntryFileChooser(String etiqueta, String defecte, MyForm form, boolean directori) {
		
		
		label = new JLabel(etiqueta);
        
		fileChooser = new JFileChooser();
		fileChooser.setDialogType(JFileChooser.OPEN_DIALOG);
		if (directori)
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		else
			fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		JButton openButton = new JButton ("...");
		openButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
            	// Seeds the dialog from the typed text: an existing directory becomes the start
            	// folder, an existing file is preselected, and anything else is ignored.
            	File f = new File (textField.getText());
            	if (f.exists()) {
            		if (f.isDirectory())
            			fileChooser.setCurrentDirectory(f);
            		else
            			fileChooser.setSelectedFile(f);
            	}
            	
            	int returnVal = fileChooser.showOpenDialog((Component)e.getSource());
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    // Runs only when the dialog is approved; in directory mode a separator is
                    // appended, so /tmp/out becomes /tmp/out/ on Unix.
                    textField.setText(fileChooser.getSelectedFile().getAbsolutePath() + (directori ? File.separator : ""));
                }
                 
            }
});
        
		// Assigned after the listener is created, which works because the listener reads it only
		// when the button is clicked.
		textField  = new JTextField();
		textField.setText(defecte);
		textField.setColumns(50);
			        
        form.afegir(label, textField, openButton);
	}

	public void setText(String fichero) {
	
		textField.setText(fichero);
		
	}


	public String getFixer() {
		
		return textField.getText();
		
	}

	public void setToolTipText(String toolTipText) {

		label.setToolTipText(toolTipText);
		textField.setToolTipText(toolTipText);
	}

}
