/*
 * Turns the drag of a window's tab into a docking drag of that window: the first drag step starts
 * it from the root, while the root is enabled, each step moves it and the release drops it.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class TabSelectionHandler extends DragListenerBase
{
	private final ItemStrip strip;
	private final TabbedPanel panel;
	private DragHandler drag;

	public TabSelectionHandler(ItemStrip strip, TabbedPanel panel)
	{
		this.strip = strip;
		this.panel = panel;
	}

	public void onDragged(MouseInteractionEvent event)
	{
		if(drag == null)
		{
			DragSupport root = strip.getRootView();
			if(root == null || !root.isEnabled() || !(event.getPanel() instanceof PaintCache) || event.getPanel().getTabbedPanel() != panel)
				return;
			LayoutComponent window = ((PaintCache)event.getPanel()).getComponent();
			if(window == null)
				return;
			// A tab dragged back out of its strip returns to where it started.
			strip.setInsertIndex(strip.indexOfChild(window));
			drag = window.createDragHandler(root);
			drag.handlePress(event.getMouseEvent());
		}
		drag.handleDrag(event.getMouseEvent());
	}

	public void onDropped(MouseInteractionEvent event)
	{
		if(drag != null)
		{
			DragHandler finished = drag;
			drag = null;
			finished.release(event.getMouseEvent());
		}
	}

	/**
	 * The tab bar gives up a drag when the dragged tab leaves it, as when the strip puts its own
	 * tab back in place while the window is dragged elsewhere. The docking drag then goes on with
	 * the tab's own mouse events until the release.
	 */
	public void onDragAborted(PanelEvent event)
	{
		if(drag == null)
			return;
		final DragHandler handler = drag;
		final ParentContainer tab = event.getPanel();
		drag = null;
		if(tab == null)
		{
			handler.cancel();
			return;
		}
		MouseInputAdapter follower = new MouseInputAdapter() {
			public void mouseDragged(MouseEvent e)
			{
				handler.handleDrag(e);
			}

			public void mouseReleased(MouseEvent e)
			{
				tab.removeMouseListener(this);
				tab.removeMouseMotionListener(this);
				handler.release(e);
			}
		};
		tab.addMouseListener(follower);
		tab.addMouseMotionListener(follower);
	}
}
