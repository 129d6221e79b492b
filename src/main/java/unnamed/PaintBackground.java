/*
 * Painter that fills its rectangle with the color of one color source; it paints nothing when
 * the source gives null.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public class PaintBackground extends RotatableRenderer {
	private static final long serialVersionUID = 1L;

	private PaintSource source;

	public PaintBackground(PaintSource source) {
		this.source = source;
	}

	public void paint(Component component, Graphics graphics, int x, int y, int width, int height) {
		Color color = source.getColor(component);
		if (color != null) {
			graphics.setColor(color);
			graphics.fillRect(x, y, width, height);
		}
	}

	public Color getColor(Component component) {
		return source.getColor(component);
	}
}
