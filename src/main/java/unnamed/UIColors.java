/*
 * Look-and-feel colours: a colour from the UIManager defaults, or a fallback when the look and
 * feel defines none under that key.
 */
package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

public final class UIColors
{
	private UIColors()
	{
	}

	public static Color getColor(String key, Color fallback)
	{
		Color color = UIManager.getColor(key);
		return color == null ? fallback : color;
	}
}
