/*
 * Paints and borders of the gradient theme. The base paint is the fill darkened by the shade;
 * the blend and size arguments are not used. createBorder makes a border that draws
 * one-pixel edges in the line paint on the chosen sides (none without a line paint), with insets
 * of 1 per chosen side plus the padding; the fill, the two amounts and the two flags after the
 * sides are style options that this plain border does not draw.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.border.Border;

public class GradientThemeSupport {
	private PaintSource fillPaint;
	private PaintSource linePaint;
	private PaintSource basePaint;
	private DockRegistry dockRegistry = new DockRegistry();
	private LayoutListener layoutListener = new LayoutListener();

	public GradientThemeSupport(float shade, float blend, int size, PaintSource fill, PaintSource line) {
		fillPaint = fill;
		linePaint = line;
		basePaint = new ScaledPaint(fill, 1 - shade);
	}

	public String getName() {
		return "Gradient Theme";
	}

	public DockRegistry getDockRegistry() {
		return dockRegistry;
	}

	public LayoutListener getLayoutListener() {
		return layoutListener;
	}

	public PaintSource getBasePaint() {
		return basePaint;
	}

	public PaintSource getFillPaint() {
		return fillPaint;
	}

	public PaintSource getLinePaint() {
		return linePaint;
	}

	public Border createBorder(PaintSource fill, PaintSource line, float topAmount, float bottomAmount, boolean top, boolean left, boolean bottom,
			boolean right, boolean filled, boolean shaded, int padding) {
		return new EdgeBorder(line, new Insets(top ? 1 : 0, left ? 1 : 0, bottom ? 1 : 0, right ? 1 : 0), padding);
	}

	private static class EdgeBorder implements Border, Serializable {
		private static final long serialVersionUID = 1L;

		private PaintSource line;
		private Insets edges;
		private int padding;

		EdgeBorder(PaintSource line, Insets edges, int padding) {
			this.line = line;
			this.edges = edges;
			this.padding = padding;
		}

		public Insets getBorderInsets(Component component) {
			return new Insets(edges.top + padding, edges.left + padding, edges.bottom + padding, edges.right + padding);
		}

		public boolean isBorderOpaque() {
			return false;
		}

		public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
			Color color = line == null ? null : line.getColor(component);
			if (color == null)
				return;
			graphics.setColor(color);
			if (edges.top > 0)
				graphics.fillRect(x, y, width, 1);
			if (edges.bottom > 0)
				graphics.fillRect(x, y + height - 1, width, 1);
			if (edges.left > 0)
				graphics.fillRect(x, y, 1, height);
			if (edges.right > 0)
				graphics.fillRect(x + width - 1, y, 1, height);
		}
	}
}
