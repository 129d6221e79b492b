/*
 * Color source that scales the brightness of another source's color with ColorUtils.scale;
 * factors above 1 brighten and below 1 darken.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

public class ScaledPaint extends BaseColorSource {
	private static final long serialVersionUID = 1L;

	private PaintSource source;
	private double factor;

	public ScaledPaint(PaintSource source, double factor) {
		this.source = source;
		this.factor = factor;
	}

	public Color getColor(Component component) {
		return ColorUtils.scale(source.getColor(component), factor);
	}
}
