/*
 * Draws a one-pixel line on each chosen side, given in Insets order (top, left, bottom, right).
 * The insets are one pixel on those sides and zero elsewhere. Without a colour the line takes the
 * look-and-feel's dark shadow colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.border.Border;

public class SidedBorder implements Border, Serializable
{
	private static final long serialVersionUID = 1L;

	private Color color;
	private boolean top, left, bottom, right;

	public SidedBorder(boolean top, boolean left, boolean bottom, boolean right)
	{
		this(null, top, left, bottom, right);
	}

	public SidedBorder(Color color, boolean top, boolean left, boolean bottom, boolean right)
	{
		this.color = color;
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(color != null ? color : UIColors.getColor("controlDkShadow", Color.DARK_GRAY));
		if (top)
			LinePainter.drawLine(g, x, y, x + width - 1, y);
		if (left)
			LinePainter.drawLine(g, x, y, x, y + height - 1);
		if (bottom)
			LinePainter.drawLine(g, x, y + height - 1, x + width - 1, y + height - 1);
		if (right)
			LinePainter.drawLine(g, x + width - 1, y, x + width - 1, y + height - 1);
		g.setColor(old);
	}

	public Insets getBorderInsets(Component c)
	{
		return new Insets(top ? 1 : 0, left ? 1 : 0, bottom ? 1 : 0, right ? 1 : 0);
	}

	public boolean isBorderOpaque()
	{
		return false;
	}
}
