/*
 * Painter of the drop indicator that a docking root shows while a window is dragged: a filled
 * rectangle with two edge lines and a shade line along its bottom and right. Setting the spec to
 * ConstraintSpec.DEFAULT switches the custom colours off; the style then paints nothing and
 * reports no colour, so the root paints its own default indicator.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

public class SplitIndicatorStyle implements ShadowStyle, java.io.Serializable {
	private final Color fill;
	private final Color outerEdge;
	private final Color innerEdge;
	private final Color shade;
	private ConstraintSpec spec;

	public SplitIndicatorStyle(Color fill, Color outerEdge, Color innerEdge, Color shade) {
		this.fill = fill;
		this.outerEdge = outerEdge;
		this.innerEdge = innerEdge;
		this.shade = shade;
	}

	public void setSpec(ConstraintSpec spec) {
		this.spec = spec;
	}

	/**
	 * False once the spec is ConstraintSpec.DEFAULT.
	 */
	public boolean isCustom() {
		return spec != ConstraintSpec.DEFAULT;
	}

	public void paint(Component c, Graphics g, int x, int y, int w, int h) {
		if(!isCustom() || w <= 0 || h <= 0)
			return;
		Color old = g.getColor();
		g.setColor(fill);
		g.fillRect(x, y, w, h);
		g.setColor(outerEdge);
		g.drawRect(x, y, w - 1, h - 1);
		if(w > 2 && h > 2) {
			g.setColor(innerEdge);
			g.drawRect(x + 1, y + 1, w - 3, h - 3);
		}
		g.setColor(shade);
		g.drawLine(x + 1, y + h - 1, x + w - 1, y + h - 1);
		g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 1);
		g.setColor(old);
	}

	/**
	 * The indicator is a rectangle, so the orientation and flags change nothing.
	 */
	public void paint(Component c, Graphics g, int x, int y, int w, int h, Orientation orientation, boolean flipped, boolean mirrored) {
		paint(c, g, x, y, w, h);
	}

	public Color getColor(Component c) {
		return isCustom() ? fill : null;
	}

	public String toString() {
		return isCustom() ? "Custom Colours" : "Default";
	}
}
