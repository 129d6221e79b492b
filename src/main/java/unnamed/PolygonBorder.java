/*
 * Border whose outline is a polygon computed from the component size. Each coordinate entry is
 * its fixed value plus its width factor times the width plus its height factor times the height,
 * so -1 with width factor 1 is width - 1. The outline is drawn in the line color and, one pixel
 * further in, in the highlight color; a null source or color draws nothing. The polygon is also
 * the border's shape.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Shape;
import java.io.Serializable;

public class PolygonBorder implements ShapedBorder, Serializable {
	private static final long serialVersionUID = 1L;

	private PaintSource line;
	private PaintSource highlight;
	private int[] coords;
	private float[] widthFactors;
	private float[] heightFactors;

	public PolygonBorder(PaintSource line, PaintSource highlight, int[] coords, float[] widthFactors, float[] heightFactors) {
		this.line = line;
		this.highlight = highlight;
		this.coords = coords;
		this.widthFactors = widthFactors;
		this.heightFactors = heightFactors;
	}

	public Polygon createPolygon(Component component, int width, int height) {
		Polygon polygon = new Polygon();
		for (int i = 0; i + 1 < coords.length; i += 2)
			polygon.addPoint(coordinate(i, width, height), coordinate(i + 1, width, height));
		return polygon;
	}

	private int coordinate(int i, int width, int height) {
		return coords[i] + Math.round(widthFactors[i] * width + heightFactors[i] * height);
	}

	public Insets getPaintInsets(Component component) {
		return new Insets(1, 1, 1, 1);
	}

	public Insets getBorderInsets(Component component) {
		return getPaintInsets(component);
	}

	public boolean isBorderOpaque() {
		return false;
	}

	public Shape getShape(Component component, int x, int y, int width, int height) {
		Polygon polygon = createPolygon(component, width, height);
		polygon.translate(x, y);
		return polygon;
	}

	public void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
		Polygon polygon = createPolygon(component, width, height);
		polygon.translate(x, y);
		Color color = line == null ? null : line.getColor(component);
		if (color != null) {
			graphics.setColor(color);
			graphics.drawPolygon(polygon);
		}
		color = highlight == null ? null : highlight.getColor(component);
		if (color != null) {
			// Each point moves one pixel towards the middle of the area.
			int middleX = x + width / 2;
			int middleY = y + height / 2;
			Polygon inner = new Polygon();
			for (int i = 0; i < polygon.npoints; i++) {
				int px = polygon.xpoints[i];
				int py = polygon.ypoints[i];
				inner.addPoint(px < middleX ? px + 1 : px - 1, py < middleY ? py + 1 : py - 1);
			}
			graphics.setColor(color);
			graphics.drawPolygon(inner);
		}
	}
}
