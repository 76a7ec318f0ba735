package cat.gencat.exempleInvocacio.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class Utils {

	public static byte[] getBytesArxiu(String arxiu) 
			throws IOException {
			
				byte[] dades = null;
			
				File file = new File(arxiu);
			
				FileInputStream is = new FileInputStream(file);
					// If opening fails, the exception escapes before the try. Once the file is
					// open, the stream is always closed.
					try {
			
					//				Calcular el tamaño del array de bytes
					int l = is.available();
			    	dades = new byte[l]; 
			
					// leemos el array de bytes, hasta llenarlo o llegar al final del fichero
					is.readNBytes(dades, 0, l);
					} finally {
						is.close();
					}
					
					return dades;
			}

}
