/*
 * A paint source that reads the look and feel: the colour under the first key, else the one under
 * the second key, else the fallback source's colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.UIManager;

public class ColorLookup implements PaintSource, Serializable {
	private static final long serialVersionUID = 1L;

	private final String key1;
	private final String key2;
	private final PaintSource fallback;

	public ColorLookup(String key1, String key2, PaintSource fallback) {
		this.key1 = key1;
		this.key2 = key2;
		this.fallback = fallback;
	}

	public Color getColor(Component c) {
		Color color = UIManager.getColor(key1);

		if (color == null) {
			color = UIManager.getColor(key2);
		}

		return color == null && fallback != null ? fallback.getColor(c) : color;
	}
}
