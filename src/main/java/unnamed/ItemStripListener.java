/*
 * Relays tab panel events to one ItemStrip. Panel and tab-menu events queue a layout invalidation
 * on the Swing event thread. Link events activate the tab or detach its component, and a closed
 * panel invalidates views. Link and close handling do nothing while the strip isUpdating, because
 * its own update methods handle those cases.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class ItemStripListener extends DragListenerBase 
{
	private final ItemStrip strip;
	
	public ItemStripListener(ItemStrip strip)
	{
		this.strip = strip;
	}
	
	public void onAdded(PanelEvent event)
	{
        // Deferred with invokeLater so the layout is invalidated after the current event has
        // finished.
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
            	strip.invalidateLayout();
            }
        });
	}

	public void onRemoved(TabMenuEvent event)
	{
        SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
            	strip.invalidateLayout();
            }
        });
	}

	public void onSelected(Link link)
	{
		strip.onItemSelected((PaintCache) link.getPanel());
		LayoutComponent child = strip.getSelectedItem();
		if (!strip.isUpdating() && child != null)
		{
			child.fireWindowShown(child);
		}
	}
		
	public void onDeselected(Link link)
	{
		PaintCache tab = (PaintCache) link.getPanel();
		if (tab != null && !strip.isUpdating())
		{
			tab.getComponent().fireWindowHidden(tab.getComponent());
		}
	}

	public void onMoved(PanelEvent event)
	{
		if (!strip.isUpdating())
		{
			strip.invalidateViews();
		}
	}
}
