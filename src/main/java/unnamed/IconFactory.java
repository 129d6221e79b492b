/*
 * Makes small icons: a filled triangle pointing to one side, a blank icon that only takes room,
 * and the plus and minus boxes of an expand and a collapse button.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.Icon;

public final class IconFactory
{
	private IconFactory()
	{
	}

	/**
	 * A triangle in a size by size box pointing to side: TOP points up, BOTTOM down, LEFT and
	 * RIGHT likewise. A null colour paints in the component's foreground.
	 */
	public static Icon createArrowIcon(Orientation side, int size, Color color)
	{
		return new ArrowGlyph(side, size, color);
	}

	public static Icon createBlankIcon(int size)
	{
		return new SizedIcon(size, size);
	}

	public static Icon createExpandIcon(int size, Color color)
	{
		// Style 1 of the swatch is the plus.
		return new ColorSwatchIcon(1, size, size, true, color, null);
	}

	public static Icon createCollapseIcon(int size, Color color)
	{
		return new ColorSwatchIcon(0, size, size, true, color, null);
	}

	private static class ArrowGlyph implements Icon, Serializable
	{
		private static final long serialVersionUID = 1L;

		private Orientation side;
		private int size;
		private Color color;

		ArrowGlyph(Orientation side, int size, Color color)
		{
			this.side = side;
			this.size = size;
			this.color = color;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			// The base runs across the whole box and the height is half of it, centred along the
			// pointing axis: a 9-pixel arrow is 9 wide and 5 high, 2 pixels from the box edge.
			int depth = (size + 1) / 2;
			int near = (size - depth) / 2;
			int far = near + depth - 1;
			int middle = (size - 1) / 2;
			int last = size - 1;
			int[] xs, ys;
			if (side == Orientation.TOP)
			{
				xs = new int[] {middle, 0, last};
				ys = new int[] {near, far, far};
			}
			else if (side == Orientation.BOTTOM)
			{
				xs = new int[] {middle, 0, last};
				ys = new int[] {far, near, near};
			}
			else if (side == Orientation.LEFT)
			{
				xs = new int[] {near, far, far};
				ys = new int[] {middle, 0, last};
			}
			else
			{
				xs = new int[] {far, near, near};
				ys = new int[] {middle, 0, last};
			}
			for (int i = 0; i < 3; i++)
			{
				xs[i] += x;
				ys[i] += y;
			}
			Color old = g.getColor();
			g.setColor(color != null ? color : c.getForeground());
			g.fillPolygon(xs, ys, 3);
			g.drawPolygon(xs, ys, 3);
			g.setColor(old);
		}

		public int getIconWidth()
		{
			return size;
		}

		public int getIconHeight()
		{
			return size;
		}
	}
}
