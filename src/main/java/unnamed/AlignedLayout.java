/*
 * Lays out every visible child over the container's inner area. Each child is either stretched to
 * the full inner width or height, or kept at its preferred size and shifted by its own alignment.
 * The layout keeps no per-child state, so one instance can serve any number of containers.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Places every child inside the container according to its alignment,
 * optionally stretching it to the full inner width and/or height.
 */
public class AlignedLayout implements LayoutManager
{
	/**
	 * Shared instance that stretches in both directions; its flags never change after
	 * construction, so sharing it is harmless.
	 */
	public static final AlignedLayout defaultLayout = new AlignedLayout();

	private boolean fixedWidth;
	private boolean fixedHeight;
	
	public AlignedLayout()
	{
		this(true, true);
	}
	
	public AlignedLayout(boolean fixedWidth, boolean fixedHeight)
	{
		this.fixedWidth = fixedWidth;
		this.fixedHeight = fixedHeight;
	}
	
	public void addLayoutComponent(String name, Component comp)
	{
		// i have no childs to worry about
	}

	public void layoutContainer(Container parent)
	{
		Dimension size = LayoutUtil.sizeOf(parent);
		Insets insets = parent.getInsets();
		
		Component[] cs = LayoutUtil.visibleChildren(parent);
		
		for (int i=0; i<cs.length; i++)
		{
			// Each axis either takes the whole inner extent or the child's preferred extent,
			// chosen independently by the two flags.
			Dimension psize = new Dimension(fixedWidth ? size.width : cs[i].getPreferredSize().width, fixedHeight ? size.height : cs[i].getPreferredSize().height);
			
			// The free space is split by alignment and truncated to int: inner width 100,
			// preferred 40 and alignmentX 0.5 give x = insets.left + 30. When the size is fixed
			// the free space is 0, so alignment has no effect. A child larger than the inner area
			// gets a negative offset.
			cs[i].setBounds((int)(insets.left+(size.width-psize.width)*cs[i].getAlignmentX()), (int)(insets.top+(size.height-psize.height)*cs[i].getAlignmentY()), psize.width, psize.height);
		}
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		// Both size queries look only at visible children and hand the parent's insets to
		// LayoutUtil.addInsets.
		return LayoutUtil.addInsets(LayoutUtil.minimumSizeOf(LayoutUtil.visibleChildren(parent)), parent.getInsets());
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return LayoutUtil.addInsets(LayoutUtil.preferredSizeOf(LayoutUtil.visibleChildren(parent)), parent.getInsets());
	}

	public void removeLayoutComponent(Component comp)
	{
		// i keep no references to my childs
	}
}
