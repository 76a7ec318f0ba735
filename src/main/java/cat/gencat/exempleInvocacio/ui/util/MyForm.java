/*
 * A panel that lays out form rows on a GridBagLayout, with the label in column 0 and the input in
 * column 1. The files counter is the shared row index, and each add call takes the next row, so
 * rows appear in call order.
 */
package cat.gencat.exempleInvocacio.ui.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class MyForm extends JPanel {

	private int files = 0;
	
	private GridBagLayout gl;
	
	public MyForm() {
		
		super();
		gl = new GridBagLayout();
		setLayout(gl);
	}
	
	
	public void afegir(JLabel label, Component textField) {
		
		// Increments before use, so the first row gets gridy 1 and row 0 stays empty.
		files ++;
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3,3,3,3);
		c.anchor = GridBagConstraints.LINE_END; 
		
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 0;
		c.gridy = files;
		gl.setConstraints(label, c);
		add(label, c);
		c = new GridBagConstraints();
		c.insets = new Insets (3,3,3,3);
		c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.LINE_END; 
		
		// Pins the minimum size to the preferred size so the input does not shrink when the panel
		// is narrower than its preferred width.
		textField.setMinimumSize(textField.getPreferredSize());
		
		c.weightx = 0.0;
		c.weighty = 1.0;
		c.gridx = 1;
		c.gridy = files;
		gl.setConstraints(textField, c);
		add(textField, c);
		
	}

	/**
	 * Takes its own row and places the component in column 1 only, leaving column 0 empty.
	 */
	public void afegirUnaColumnaDreta(JComponent component) {
		files ++;
		
		GridBagConstraints c = new GridBagConstraints();
		
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.0;
		c.weighty = 0.0;
		c.gridx = 1;
		c.gridy = files;
		gl.setConstraints(component, c);

		add(component, c);
	}	

	
	/**
	 * Wraps the field and button in a panel with the default FlowLayout so that both share column
	 * 1 of a single row.
	 */
	public void afegir(JLabel label, JTextField textField, JButton openButton) {
		
		JPanel p = new JPanel();
			p.add(textField);
			p.add(openButton);
			
			afegir(label, p);
	}
	
}
