/*
 * The four corner colors of a gradient, as color sources in clockwise order from the top left.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

public class CornerGradient implements Serializable {
	private static final long serialVersionUID = 1L;

	private PaintSource[] corners;

	public CornerGradient(PaintSource topLeft, PaintSource topRight, PaintSource bottomRight, PaintSource bottomLeft) {
		corners = new PaintSource[] { topLeft, topRight, bottomRight, bottomLeft };
	}

	// The corner colors for the component, in the constructor's order.
	public Color[] getColors(Component component) {
		Color[] colors = new Color[corners.length];
		for (int i = 0; i < corners.length; i++)
			colors[i] = corners[i].getColor(component);
		return colors;
	}
}
