/*
 * Paints a region under a given orientation, flip and mirror by transforming the Graphics2D and
 * calling paintRegion at the origin. paintRegion itself asks for the plain horizontal case.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

public abstract class RotatableRenderer implements ShadowStyle, Serializable
{
    private static final long serialVersionUID = 1L;

    public void paint(Component component, Graphics graphics, int x, int y, int width, int height) 
    {
		paint(component, graphics, x, y, width, height, Orientation.HORIZONTAL, false, false);
	}

    public void paint(Component component, Graphics graphics, int x, int y, int width, int height, Orientation orientation, boolean flipped, boolean mirrored)
	{
		// The plain case paints directly, without touching the transform.
		if (orientation == Orientation.HORIZONTAL && !flipped && !mirrored)
		{
			paint(component, graphics, x, y, width, height);
		}
		else
		{
			Graphics2D g2d = (Graphics2D) graphics;
		    AffineTransform oldT = g2d.getTransform();
		    try {
		    	// For a vertical orientation, width and height swap; for example, a 20x100 area is
		    	// painted as 100x20 before TransformFactory's transform maps it into place at x,y.
		    	int w = orientation.isHorizontal() ? width : height;
		    	int h = orientation.isHorizontal() ? height : width;
		    	AffineTransform newT = TransformFactory.create(orientation, flipped, mirrored, w, h);

		    	g2d.translate(x, y);
		    	g2d.transform(newT);
		    	paint(component, graphics, 0, 0, w, h);
		    	
		    } finally {
		        // Restored even if painting throws, so later painting on the same Graphics is not
		        // shifted.
		        g2d.setTransform(oldT);	    	
		    }
		}
	}
}
