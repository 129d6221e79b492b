/*
 * Maximize glyph: the outline of a window with a thick title edge, filling the icon's square.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

public class IconImpl extends BaseIcon
{
	private static final long serialVersionUID = 1L;

	public IconImpl(int size)
	{
		super(size);
	}

	public void paintIcon(Component c, Graphics g, int x, int y, int w, int h)
	{
		g.drawRect(x, y, w - 1, h - 1);
		LinePainter.drawLine(g, x, y + 1, x + w - 1, y + 1);
	}
}
