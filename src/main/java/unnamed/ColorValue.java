/*
 * A paint source that always gives one fixed colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

public class ColorValue implements PaintSource, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Shared black and white instances, so callers need not build their own.
	 */
	public static final ColorValue BLACK_VALUE = new ColorValue(Color.BLACK);
	public static final ColorValue WHITE_VALUE = new ColorValue(Color.WHITE);

	private final Color color;

	public ColorValue(Color color) {
		this.color = color;
	}

	/**
	 * The component argument is ignored, so every caller gets the colour passed to the
	 * constructor, null included, because the constructor does not check it.
	 */
	public Color getColor(Component c) {
		return color;
	}
}
