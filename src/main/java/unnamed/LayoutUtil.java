/*
 * Helpers for layout managers: sizes with insets added, the largest sizes over a set of
 * components, a container's inner size, its visible children, and a focus test.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

public final class LayoutUtil
{
	private static final int MINIMUM = 0;
	private static final int PREFERRED = 1;
	private static final int MAXIMUM = 2;

	private LayoutUtil()
	{
	}

	/**
	 * A new size with the insets added, each sum capped at Integer.MAX_VALUE; d is left as it is.
	 */
	public static Dimension addInsets(Dimension d, Insets i)
	{
		return new Dimension(capped((long) d.width + i.left + i.right), capped((long) d.height + i.top + i.bottom));
	}

	private static int capped(long value)
	{
		return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
	}

	public static Dimension minimumSizeOf(Component[] cs)
	{
		return largest(cs, MINIMUM);
	}

	public static Dimension preferredSizeOf(Component[] cs)
	{
		return largest(cs, PREFERRED);
	}

	public static Dimension maximumSizeOf(Component[] cs)
	{
		return largest(cs, MAXIMUM);
	}

	// The widest width and the tallest height of the given kind of size; 0 by 0 for none.
	private static Dimension largest(Component[] cs, int kind)
	{
		Dimension result = new Dimension(0, 0);
		for (int i = 0; i < cs.length; i++)
		{
			Dimension d = kind == MINIMUM ? cs[i].getMinimumSize() : kind == PREFERRED ? cs[i].getPreferredSize() : cs[i].getMaximumSize();
			result.width = Math.max(result.width, d.width);
			result.height = Math.max(result.height, d.height);
		}
		return result;
	}

	/**
	 * The size inside the container's insets.
	 */
	public static Dimension sizeOf(Container c)
	{
		return SizeUtil.subtractInsets(c.getSize(), c.getInsets());
	}

	public static Component[] visibleChildren(Container c)
	{
		Component[] cs = c.getComponents();
		ArrayList visible = new ArrayList();
		for (int i = 0; i < cs.length; i++)
			if (cs[i].isVisible())
				visible.add(cs[i]);
		return (Component[]) visible.toArray(new Component[visible.size()]);
	}

	/**
	 * True when focusOwner is c or lies inside it.
	 */
	public static boolean isFocusWithin(Component focusOwner, Component c)
	{
		return focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, c);
	}
}
