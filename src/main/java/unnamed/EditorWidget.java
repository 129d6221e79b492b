/*
 * The bar of minimized windows on one side of a docking root: one tab per window, no content
 * area. It is shown while it is switched on and holds a window. A minimized window's model node
 * keeps its place in the layout, so the window can go back there.
 */
package unnamed;

public class EditorWidget extends ItemStrip
{
	private static final long serialVersionUID = 1L;

	private final Orientation side;
	private ItemLayout layout;

	public EditorWidget(Orientation side)
	{
		super(false, new ContainerNode2());
		this.side = side;
		getListPanel().getModel().setOrientation(side);
		super.setEnabled(false);
		setVisible(false);
	}

	public ItemLayout getProperties()
	{
		if(layout == null)
			layout = new FrameState.StripLayout();
		return layout;
	}

	public boolean hasLockedAncestor()
	{
		return true;
	}

	/**
	 * Minimizes c into this bar and remembers the side as its placement.
	 */
	public void dock(LayoutComponent c)
	{
		c.setDirectionQuietly(side);
		appendItem(c);
		updateVisibility();
	}

	/**
	 * Switches the bar on or off.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		updateVisibility();
	}

	private void updateVisibility()
	{
		setVisible(isEnabled() && getChildCount() > 0);
	}

	public void onTreeChanged()
	{
		updateVisibility();
	}

	/**
	 * The bar keeps no model order: its windows' nodes stay where they were in the layout.
	 */
	public void appendChild(LayoutComponent child)
	{
	}

	public void onDetached()
	{
	}

	public DockNode getEventSource()
	{
		return getOwnerContext().getProperties();
	}
}
