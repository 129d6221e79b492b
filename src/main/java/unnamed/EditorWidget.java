/*
 * The bar of minimized windows on one side of a docking root: one tab per window, no content
 * area. It is shown while it is switched on and holds a window. A minimized window's model node
 * keeps its place in the layout, so the window can go back there. A click on a window's tab slides
 * the window out beside the bar, and a click on the tab of the window shown slides it back.
 */
package unnamed;

import java.awt.event.MouseEvent;

public class EditorWidget extends ItemStrip
{
	private static final long serialVersionUID = 1L;

	private final Orientation side;
	private ItemLayout layout;
	private boolean hideOnClick;

	public EditorWidget(Orientation side)
	{
		super(false, new TabWindowNode());
		this.side = side;
		getListPanel().getModel().setOrientation(side);
		super.setEnabled(false);
		setVisible(false);
		addClickHandler(new ClickHandler() {
			public void handleClick(MouseEvent e)
			{
				// A press on the tab (outside the window) of the window shown hides it on the click.
				LayoutComponent window = (LayoutComponent)e.getSource();
				if(e.getID() == MouseEvent.MOUSE_PRESSED)
					hideOnClick = window == getSelectedItem() && !window.contains(e.getPoint());
				else if(e.getID() == MouseEvent.MOUSE_CLICKED && hideOnClick)
				{
					setSelectedIndex(-1);
					showSelected();
				}
			}
		});
	}

	public void onItemSelected(PaintCache tab)
	{
		super.onItemSelected(tab);
		showSelected();
	}

	private void showSelected()
	{
		if(getRootView() != null)
			getRootView().slideOut(this, getSelectedItem());
	}

	public ItemLayout getProperties()
	{
		if(layout == null)
			layout = new FrameState.StripLayout();
		return layout;
	}

	public boolean isMinimized()
	{
		return true;
	}

	/**
	 * Minimizes c into this bar and remembers the side as its placement.
	 */
	public void addWindow(LayoutComponent c)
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
		showSelected();
	}

	/**
	 * The bar keeps no model order: its windows' nodes stay where they were in the layout.
	 */
	public void appendChild(LayoutComponent child)
	{
	}
}
