/*
 * Supplies the colour to paint with for a given component.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

public interface PaintSource {
	public Color getColor(Component c);
}
