/*
 * Component painter: paints a background or decoration into a rectangle, either as it is or
 * turned to an orientation and flipped or mirrored. getColor gives the painter's main color, or
 * null; the component may be null.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public interface ShadowStyle {
	public void paint(Component component, Graphics graphics, int x, int y, int width, int height);

	public void paint(Component component, Graphics graphics, int x, int y, int width, int height, Orientation orientation, boolean flipped,
			boolean mirrored);

	public Color getColor(Component component);
}
