/*
 * The program's shared icons and the loading screen's background style. The icons have no art:
 * each is a blank placeholder of its size (16 by 16, and 200 by 40 for the logo). SHADOW fills an
 * area with a white to pale blue gradient and names gray as its outline colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.io.Serializable;

import javax.swing.Icon;

public final class Icons
{
	public static final Icon APPLICATION = new SizedIcon(16, 16);
	public static final Icon COMPONENTS = new SizedIcon(16, 16);
	public static final Icon TABBED_PANEL = new SizedIcon(16, 16);
	public static final Icon PROPERTIES = new SizedIcon(16, 16);
	public static final Icon EXPAND_ALL = new SizedIcon(16, 16);
	public static final Icon COLLAPSE_ALL = new SizedIcon(16, 16);
	public static final Icon LOGO = new SizedIcon(200, 40);

	public static final ShadowStyle SHADOW = new Background();

	private Icons()
	{
	}

	private static class Background implements ShadowStyle, Serializable
	{
		private static final long serialVersionUID = 1L;

		public void paint(Component c, Graphics g, int x, int y, int width, int height)
		{
			Graphics2D g2 = (Graphics2D) g;
			Paint old = g2.getPaint();
			g2.setPaint(new GradientPaint(x, y, Color.WHITE, x, y + height, new Color(215, 230, 250)));
			g2.fillRect(x, y, width, height);
			g2.setPaint(old);
		}

		public void paint(Component c, Graphics g, int x, int y, int width, int height,
			Orientation orientation, boolean flipped, boolean mirrored)
		{
			paint(c, g, x, y, width, height);
		}

		public Color getColor(Component c)
		{
			return Color.GRAY;
		}
	}
}
