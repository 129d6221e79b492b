/*
 * Border that paints, measures and reports opacity through a BorderPainter delegate.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.border.Border;

public class PaintedBorder implements Border, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The one delegate every Border method forwards to with unchanged arguments; only the
	 * constructor sets it.
	 */
	private BorderPainter painter;

	public PaintedBorder(BorderPainter painter) {
		this.painter = painter;
	}

	public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
		painter.paintBorder(component, graphics, x, y, width, height);
	}

	/**
	 * The painter's insets are the space Swing reserves around the content, so they should match
	 * what paintBorder draws.
	 */
	public Insets getBorderInsets(Component component) {
		return painter.getBorderInsets(component);
	}

	/**
	 * When this is true, Swing expects the painter to fill the whole border area.
	 */
	public boolean isBorderOpaque() {
		return painter.isBorderOpaque();
	}
}
