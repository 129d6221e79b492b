/*
 * A split window: two windows side by side or one above the other in a SplitPane, the first one
 * left or on top. Views placed in it get a tab window of their own. The divider's position is kept
 * in its model node. A split window left with one window gives that window its place once the
 * change is over, and one left empty takes itself out of the layout.
 */
package unnamed;

import javax.swing.Icon;

public class Transition extends LayoutComponent
{
	private static final long serialVersionUID = 1L;

	private final SplitPane pane;
	private LayoutComponent first;
	private LayoutComponent second;

	/**
	 * horizontal: side by side.
	 */
	public Transition(boolean horizontal)
	{
		this(horizontal, 0.5f, null, null, new NodeGroup());
	}

	public Transition(boolean horizontal, float ratio, LayoutComponent first, LayoutComponent second, NodeGroup node)
	{
		super(node);
		node.setSplit(horizontal, ratio);
		pane = new SplitPane(horizontal);
		pane.setDividerLocation(ratio);
		pane.addResizeListener(new Handler() {
			public void handle(SplitPane splitPane)
			{
				((NodeGroup)getTreeNode()).setSplit(splitPane.isVertical(), splitPane.getDividerLocation());
			}
		});
		setView(pane);
		if(first != null || second != null)
			setComponents(first, second);
	}

	/**
	 * Puts first left or on top and second beside or below it, replacing what was there.
	 */
	public void setComponents(LayoutComponent first, LayoutComponent second)
	{
		beginBatch(this);
		try
		{
			place(this.first, first, true);
			place(this.second, second, false);
		}
		finally
		{
			endBatch();
		}
		if(recordsModelEdits())
			relayoutChildren();
	}

	private void place(LayoutComponent old, LayoutComponent c, boolean left)
	{
		if(old == c && c != null)
			return;
		if(old != null)
			removeChild(old);
		if(c == null)
			return;
		LayoutComponent wrapped = c.wrapIfNeeded(this);
		wrapped.removeFromParent();
		if(left)
		{
			this.first = wrapped;
			pane.setLeftComponent(wrapped);
		}
		else
		{
			this.second = wrapped;
			pane.setRightComponent(wrapped);
		}
		adoptChild(wrapped);
	}

	/**
	 * The share of the first window.
	 */
	public void setDividerLocation(float location)
	{
		pane.setDividerLocation(location);
	}

	public int getChildCount()
	{
		return (first == null ? 0 : 1) + (second == null ? 0 : 1);
	}

	public LayoutComponent getChild(int index)
	{
		if(index == 0 && first != null)
			return first;
		if(index < getChildCount())
			return second;
		throw new IndexOutOfBoundsException("Index: " + index);
	}

	public Icon createIcon()
	{
		return getChildCount() > 0 ? getChild(0).createIcon() : null;
	}

	public void swapChild(LayoutComponent oldChild, LayoutComponent newChild)
	{
		if(oldChild == first)
		{
			first = newChild;
			pane.setLeftComponent(newChild);
		}
		else if(oldChild == second)
		{
			second = newChild;
			pane.setRightComponent(newChild);
		}
	}

	/**
	 * Takes child out of the split.
	 */
	public void doRemoveChild(LayoutComponent child)
	{
		if(child == first)
		{
			first = null;
			pane.setLeftComponent(null);
		}
		else if(child == second)
		{
			second = null;
			pane.setRightComponent(null);
		}
	}

	public void onTreeChanged()
	{
		LayoutComponent parent = getParentNode();
		if(parent == null || getChildCount() == 2)
			return;
		if(getChildCount() == 0)
		{
			removeFromHost();
			return;
		}
		// The model keeps the split, so the window can come back to its side of it.
		suspendHistory();
		try
		{
			parent.replaceChild(this, getChild(0));
		}
		finally
		{
			resumeHistory();
		}
	}

	/**
	 * A window that was shown maximized goes back to its side.
	 */
	public void onChildRestored(LayoutComponent component)
	{
		if(component == first)
			pane.setLeftComponent(component);
		else if(component == second)
			pane.setRightComponent(component);
	}
}
