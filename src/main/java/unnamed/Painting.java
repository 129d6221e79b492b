/*
 * Runs a drawing Runnable with anti-aliasing switched on or off on the Graphics it draws on, and
 * puts the previous setting back afterwards, also when the drawing throws.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class Painting
{
	private Painting()
	{
	}

	public static void paintWith(Graphics g, Runnable r)
	{
		paintWith(g, r, true);
	}

	public static void paintWith(Graphics g, Runnable r, boolean antialias)
	{
		if (!(g instanceof Graphics2D))
		{
			r.run();
			return;
		}
		Graphics2D g2 = (Graphics2D) g;
		Object old = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
			antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
		try
		{
			r.run();
		}
		finally
		{
			if (old != null)
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
		}
	}
}
