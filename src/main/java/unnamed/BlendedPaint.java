/*
 * Color source that blends the colors of two sources with ColorUtils.blend, putting the weight
 * factor on the second one; 0.5 gives the middle color.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

public class BlendedPaint extends BaseColorSource {
	private static final long serialVersionUID = 1L;

	private PaintSource first;
	private PaintSource second;
	private float factor;

	public BlendedPaint(PaintSource first, PaintSource second, float factor) {
		this.first = first;
		this.second = second;
		this.factor = factor;
	}

	public Color getColor(Component component) {
		return ColorUtils.blend(first.getColor(component), second.getColor(component), factor);
	}
}
