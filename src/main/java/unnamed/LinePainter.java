/*
 * Draws one-pixel lines in the graphics' current colour, both end points included.
 */
package unnamed;

import java.awt.Graphics;

public final class LinePainter
{
	private LinePainter()
	{
	}

	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2)
	{
		if (x1 == x2 || y1 == y2)
			// Straight lines are filled as a rectangle, in whichever order the ends come.
			g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1) + 1, Math.abs(y2 - y1) + 1);
		else
			g.drawLine(x1, y1, x2, y2);
	}
}
