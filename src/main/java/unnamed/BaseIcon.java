/*
 * Base of the square glyph icons: holds a size and an optional colour, and paints through a hook
 * with the graphics set to that colour, or to the component's foreground when it has none.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

public abstract class BaseIcon implements Icon, Serializable
{
	private static final long serialVersionUID = 1L;

	private Color color;
	private int size;

	public BaseIcon()
	{
		this(10);
	}

	public BaseIcon(int size)
	{
		this(null, size);
	}

	public BaseIcon(Color color, int size)
	{
		this.color = color;
		this.size = size;
	}

	public int getIconWidth()
	{
		return size;
	}

	public int getIconHeight()
	{
		return size;
	}

	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Color old = g.getColor();
		g.setColor(color != null ? color : c.getForeground());
		paintIcon(c, g, x, y, getIconWidth(), getIconHeight());
		g.setColor(old);
	}

	/**
	 * Paints the glyph in the colour already set, in the area of the given width and height.
	 */
	protected abstract void paintIcon(Component c, Graphics g, int x, int y, int width, int height);
}
