/*
 * Painter that fills its rectangle with a bilinear blend of the four corner colors of a
 * CornerGradient, so each corner pixel has its corner's color. A null corner color takes the
 * first non-null one; with all four null nothing is painted. getColor gives the top-left color.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

public class GradientBackground extends RotatableRenderer {
	private static final long serialVersionUID = 1L;

	private CornerGradient gradient;

	public GradientBackground(CornerGradient gradient) {
		this.gradient = gradient;
	}

	public void paint(Component component, Graphics graphics, int x, int y, int width, int height) {
		if (width <= 0 || height <= 0)
			return;
		Color[] colors = gradient.getColors(component);
		Color fallback = null;
		for (int i = 0; i < colors.length && fallback == null; i++)
			fallback = colors[i];
		if (fallback == null)
			return;
		int[] corners = new int[4];
		for (int i = 0; i < 4; i++)
			corners[i] = (colors[i] == null ? fallback : colors[i]).getRGB();

		// Corner order is top left, top right, bottom right, bottom left.
		int[] pixels = new int[width * height];
		for (int row = 0; row < height; row++) {
			double fy = height > 1 ? (double) row / (height - 1) : 0;
			for (int col = 0; col < width; col++) {
				double fx = width > 1 ? (double) col / (width - 1) : 0;
				int argb = 0;
				for (int shift = 0; shift < 32; shift += 8) {
					double top = channel(corners[0], shift) * (1 - fx) + channel(corners[1], shift) * fx;
					double bottom = channel(corners[3], shift) * (1 - fx) + channel(corners[2], shift) * fx;
					argb |= ((int) Math.round(top * (1 - fy) + bottom * fy) & 0xff) << shift;
				}
				pixels[row * width + col] = argb;
			}
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		graphics.drawImage(image, x, y, null);
	}

	private static int channel(int argb, int shift) {
		return (argb >> shift) & 0xff;
	}

	public Color getColor(Component component) {
		return gradient.getColors(component)[0];
	}
}
