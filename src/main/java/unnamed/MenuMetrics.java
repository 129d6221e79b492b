/*
 * Icon measures for menu and list entries: the icon that an entry carries, and the widest such
 * icon among a set of entries.
 */
package unnamed;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;

public final class MenuMetrics
{
	private MenuMetrics()
	{
	}

	/**
	 * An Icon itself, the icon of a button, label or Named, the small icon of an Action, or null.
	 */
	public static Icon iconOf(Object value)
	{
		if (value instanceof Icon)
			return (Icon) value;
		if (value instanceof AbstractButton)
			return ((AbstractButton) value).getIcon();
		if (value instanceof JLabel)
			return ((JLabel) value).getIcon();
		if (value instanceof Named)
			return ((Named) value).getIcon();
		if (value instanceof Action)
		{
			Object icon = ((Action) value).getValue(Action.SMALL_ICON);
			return icon instanceof Icon ? (Icon) icon : null;
		}
		return null;
	}

	/**
	 * The widest icon width among the items, or 0 when none of them has an icon.
	 */
	public static int widthOf(Object[] items)
	{
		int width = 0;
		for (int i = 0; items != null && i < items.length; i++)
		{
			Icon icon = iconOf(items[i]);
			if (icon != null && icon.getIconWidth() > width)
				width = icon.getIconWidth();
		}
		return width;
	}
}
