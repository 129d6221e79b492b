/*
 * A border whose outline is not a plain rectangle. Besides painting, it hands painters the shape of
 * the area it encloses, so they can clip to it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Shape;

import javax.swing.border.Border;

public interface ShapedBorder extends Border {
	/**
	 * The outline for a border painted at (x, y) with the given size, or null for a rectangle.
	 */
	Shape getShape(Component c, int x, int y, int width, int height);
}
