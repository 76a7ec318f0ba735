/*
 * A SwingWorker that also observes an Observable, relaying each String notification to its
 * listeners as an "estat" property change.
 */
package cat.gencat.exempleInvocacio.ui.util;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingWorker;

public abstract class MySwingWorkerObserver<T,V> extends SwingWorker<T,V> implements Observer {

	public void update(Observable o, Object arg) {
		if (arg instanceof String) {
			String s = (String) arg;
			firePropertyChange("estat", "", s);
		}
		
	}
	
}
