/*
 * Lays the visible children out in one line at their preferred sizes, a fixed spacing apart,
 * from the top left inside the insets: a column for a vertical orientation, a row otherwise.
 * Across the line each child keeps to the side the orientation names, and is centred for the
 * line orientations.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class OrientedLayout implements LayoutManager
{
	private Orientation orientation;
	private int spacing;

	public OrientedLayout()
	{
		this(Orientation.LEADING, 0);
	}

	public OrientedLayout(Orientation orientation, int spacing)
	{
		this.orientation = orientation;
		this.spacing = spacing;
	}

	/**
	 * Takes effect at the next layout; the caller revalidates.
	 */
	public void setOrientation(Orientation o)
	{
		orientation = o;
	}

	/**
	 * The gap between two children; takes effect at the next layout.
	 */
	public void setSpacing(int spacing)
	{
		this.spacing = spacing;
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		Component[] cs = LayoutUtil.visibleChildren(parent);
		boolean vertical = orientation.isVertical();
		int along = 0;
		int across = 0;
		for (int i = 0; i < cs.length; i++)
		{
			Dimension d = cs[i].getPreferredSize();
			along += (vertical ? d.height : d.width) + (i > 0 ? spacing : 0);
			across = Math.max(across, vertical ? d.width : d.height);
		}
		return LayoutUtil.addInsets(vertical ? new Dimension(across, along) : new Dimension(along, across), parent.getInsets());
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		Component[] cs = LayoutUtil.visibleChildren(parent);
		Insets insets = parent.getInsets();
		Dimension inner = LayoutUtil.sizeOf(parent);
		boolean vertical = orientation.isVertical();
		int room = vertical ? inner.width : inner.height;
		int pos = vertical ? insets.top : insets.left;
		for (int i = 0; i < cs.length; i++)
		{
			Dimension d = cs[i].getPreferredSize();
			int size = vertical ? d.width : d.height;
			// Offset across the line: start for TOP and LEFT, end for BOTTOM and RIGHT, centred
			// for the rest.
			int offset = orientation == Orientation.TOP || orientation == Orientation.LEFT ? 0
				: orientation == Orientation.BOTTOM || orientation == Orientation.RIGHT ? room - size
				: (room - size) / 2;
			if (vertical)
			{
				cs[i].setBounds(insets.left + offset, pos, d.width, d.height);
				pos += d.height + spacing;
			}
			else
			{
				cs[i].setBounds(pos, insets.top + offset, d.width, d.height);
				pos += d.width + spacing;
			}
		}
	}
}
