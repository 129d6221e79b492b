/*
 * Arrow glyph pointing to the upper right, out of the icon's square, as for lifting a window out.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

public class ArrowIcon extends BaseIcon
{
	private static final long serialVersionUID = 1L;

	public ArrowIcon(int size)
	{
		super(size);
	}

	public void paintIcon(Component c, Graphics g, int x, int y, int w, int h)
	{
		int right = x + w - 1;
		int head = Math.max(w / 2, 2);
		LinePainter.drawLine(g, x, y + h - 1, right, y);
		LinePainter.drawLine(g, right - head, y, right, y);
		LinePainter.drawLine(g, right, y, right, y + head);
	}
}
