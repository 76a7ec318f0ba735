package cat.gencat.exempleInvocacio.ui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class MyImage extends JPanel  implements ImageObserver {

	  /** The image to display */
	  Image image;
	 
	  /**
	   * An Image component that displays the specified image.
	   * Load the image from the classpath and obtain its size.
	   */
	  public MyImage(String imagen) throws IOException {
		  
		  // Looks up the resource on the context class loader. A missing name gives a null URL,
		  // and ImageIO.read then throws. Read from the URL, ImageIO closes the stream it opens.
		  image = ImageIO.read(Thread.currentThread().getContextClassLoader().getResource(imagen));
		  
		  // ImageIO returns a fully decoded image, so both sizes are known here and the panel
		  // starts at the image's exact size.
		  int h = image.getHeight(this);
		  int w = image.getWidth(this);
		  
		  setSize(new Dimension(w, h));
		  setPreferredSize(new Dimension(w,h));
		  
		  setBackground(Color.ORANGE);
	  }
	  
	 
	  /** Override the component's paintComponent() method to display the image */
	  public void paintComponent(Graphics g) {		  
		  // Paints the background, then draws the image at its natural size from the top-left
		  // corner, with no scaling.
		  super.paintComponent(g);
		  g.drawImage(image, 0, 0, null);
	  }
	  
	  /**
	   * Override the ImageObserver method imageUpdate() to resize the
	   * component as the image dimensions become known.
	   */

	public boolean imageUpdate(Image img, int infoflags, 
                               int x, int y, int width, int height) {
		// Recarrega l'altura
		if ((infoflags & ImageObserver.HEIGHT)!=0) {
		   setSize(new Dimension(this.image.getWidth(this), height));
		   setPreferredSize(new Dimension(this.image.getWidth(this), height));
		}
		 
		// Recarrega l'amplaria
		if ((infoflags & ImageObserver.WIDTH)!= 0) {

		   setSize(new Dimension(width, this.image.getHeight(this)));
		   setPreferredSize(new Dimension(width, this.image.getHeight(this)));
	    }
		// Passes back the inherited answer on whether more updates are wanted, keeping its repaint
		// handling.
		return super.imageUpdate(img, infoflags, x, y, width, height);
	}
	  

	}
