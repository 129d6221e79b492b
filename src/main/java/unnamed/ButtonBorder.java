/*
 * One-pixel bevel round a button. Raised, the top and left lines are light and the bottom and
 * right lines dark; pressed, the two colours swap. The insets are one pixel on each side in both
 * states, so pressing never changes the button's size.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.border.Border;

public class ButtonBorder implements Border, Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean pressed;

	public ButtonBorder()
	{
		this(false);
	}

	public ButtonBorder(boolean pressed)
	{
		this.pressed = pressed;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color light = UIColors.getColor("controlLtHighlight", Color.WHITE);
		Color dark = UIColors.getColor("controlShadow", Color.GRAY);
		Color old = g.getColor();
		g.setColor(pressed ? dark : light);
		LinePainter.drawLine(g, x, y, x + width - 1, y);
		LinePainter.drawLine(g, x, y, x, y + height - 1);
		g.setColor(pressed ? light : dark);
		LinePainter.drawLine(g, x, y + height - 1, x + width - 1, y + height - 1);
		LinePainter.drawLine(g, x + width - 1, y, x + width - 1, y + height - 1);
		g.setColor(old);
	}

	public Insets getBorderInsets(Component c)
	{
		return new Insets(1, 1, 1, 1);
	}

	public boolean isBorderOpaque()
	{
		return false;
	}
}
