/*
 * Layered painter: paints the first painter, then the second on top of it. A null layer is
 * skipped. getColor gives the first non-null color of the two.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

public class PaintSpec implements ShadowStyle, Serializable {
	private static final long serialVersionUID = 1L;

	private ShadowStyle first;
	private ShadowStyle second;

	public PaintSpec(ShadowStyle first, ShadowStyle second) {
		this.first = first;
		this.second = second;
	}

	public void paint(Component component, Graphics graphics, int x, int y, int width, int height) {
		if (first != null)
			first.paint(component, graphics, x, y, width, height);
		if (second != null)
			second.paint(component, graphics, x, y, width, height);
	}

	public void paint(Component component, Graphics graphics, int x, int y, int width, int height, Orientation orientation, boolean flipped,
			boolean mirrored) {
		if (first != null)
			first.paint(component, graphics, x, y, width, height, orientation, flipped, mirrored);
		if (second != null)
			second.paint(component, graphics, x, y, width, height, orientation, flipped, mirrored);
	}

	public Color getColor(Component component) {
		Color color = first == null ? null : first.getColor(component);
		return color != null || second == null ? color : second.getColor(component);
	}
}
