/*
 * Common base for form entries, so callers can set tooltips on any entry kind.
 */
package cat.gencat.exempleInvocacio.ui.util;

public abstract class MyEntry {

	public abstract void setToolTipText(String toolTipText);
	
}
