/*
 * Supplies a fixed, hard-coded version label, the same on every call.
 */
package cat.gencat.exempleInvocacio.ui;

public class Version {

	
	public static String getVersion() {
		return "v1.0 - 28 de maig del 2009";

	}
	
}
