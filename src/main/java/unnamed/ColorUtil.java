/*
 * Helpers for Swing components: the background shown behind a component, the BorderLayout place
 * for a side, moving focus into a component, refreshing it, and tests and sums over the visible
 * ones in a set.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.LayoutFocusTraversalPolicy;

public final class ColorUtil
{
	private ColorUtil()
	{
	}

	/**
	 * The background of the first opaque component from c upward, c included; null when c is null
	 * or none is opaque.
	 */
	public static Color backgroundOf(Component c)
	{
		for (Component p = c; p != null; p = p.getParent())
			if (p.isOpaque())
				return p.getBackground();
		return null;
	}

	public static String constraintFor(Orientation side)
	{
		return side == Orientation.TOP ? BorderLayout.NORTH
			: side == Orientation.BOTTOM ? BorderLayout.SOUTH
			: side == Orientation.LEFT ? BorderLayout.WEST
			: BorderLayout.EAST;
	}

	/**
	 * Moves the keyboard focus into c: to c itself when it takes focus, otherwise to its first
	 * focusable showing descendant, and to c when there is none.
	 */
	public static void focus(Component c)
	{
		if (c == null)
			return;
		Component target = focusableIn(c);
		(target == null ? c : target).requestFocusInWindow();
	}

	private static Component focusableIn(Component c)
	{
		if (!c.isShowing())
			return null;
		if (FOCUS_TEST.accepts(c))
			return c;
		if (c instanceof Container)
		{
			Component[] cs = ((Container) c).getComponents();
			for (int i = 0; i < cs.length; i++)
			{
				Component found = focusableIn(cs[i]);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Tells, as Swing's focus traversal does, whether a component takes the focus; plain panels
	 * and labels do not.
	 */
	private static class FocusTest extends LayoutFocusTraversalPolicy
	{
		private static final long serialVersionUID = 1L;

		boolean accepts(Component c)
		{
			return accept(c);
		}
	}

	private static final FocusTest FOCUS_TEST = new FocusTest();

	public static void refresh(Component c)
	{
		if (c instanceof JComponent)
			((JComponent) c).revalidate();
		else
		{
			c.invalidate();
			c.validate();
		}
		c.repaint();
	}

	public static boolean isVisible(Component c)
	{
		return c != null && c.isVisible();
	}

	public static boolean anyVisible(Component[] cs)
	{
		for (int i = 0; i < cs.length; i++)
			if (isVisible(cs[i]))
				return true;
		return false;
	}

	public static boolean hasVisibleChildren(Container c)
	{
		return anyVisible(c.getComponents());
	}

	/**
	 * The sum of the preferred widths of the visible components.
	 */
	public static int sumWidths(Component[] cs)
	{
		int sum = 0;
		for (int i = 0; i < cs.length; i++)
			if (isVisible(cs[i]))
				sum += cs[i].getPreferredSize().width;
		return sum;
	}

	public static int sumHeights(Component[] cs)
	{
		int sum = 0;
		for (int i = 0; i < cs.length; i++)
			if (isVisible(cs[i]))
				sum += cs[i].getPreferredSize().height;
		return sum;
	}
}
