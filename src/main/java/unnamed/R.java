/*
 * Look-and-feel resources: a colour from the UIManager defaults, or a fallback when the look and
 * feel defines none under that key.
 */
package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

public final class R
{
	private R()
	{
	}

	public static Color getColor(String key, Color fallback)
	{
		Color color = UIManager.getColor(key);
		return color == null ? fallback : color;
	}
}
