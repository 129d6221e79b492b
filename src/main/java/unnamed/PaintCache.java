/*
 * The tab of a docking window in a tab strip: the window's icon and name. Mouse presses and clicks
 * on the tab go to the window's click handlers, the popup trigger to its context menu. A
 * placeholder tab stands for a window being dragged over the strip and is drawn disabled. In a
 * tab window the tab options of its root decide whether the tab shows the icon and the name,
 * takes the highlight colour while highlighted or under the pointer, lets a press focus the
 * window, and can be dragged.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class PaintCache extends ParentContainer
{
	private static final long serialVersionUID = 1L;

	private LayoutComponent component;
	private final JLabel label = new JLabel();
	private boolean hovered;

	public PaintCache(LayoutComponent component, boolean placeholder)
	{
		setLayout(new BorderLayout());
		setOpaque(false);
		label.setBorder(new EmptyBorder(2, 4, 2, 4));
		label.setEnabled(!placeholder);
		add(label, BorderLayout.CENTER);
		this.component = component;
		reset();
		if(!placeholder)
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e)
				{
					forward(e);
				}

				public void mouseReleased(MouseEvent e)
				{
					forward(e);
				}

				public void mouseClicked(MouseEvent e)
				{
					forward(e);
				}

				public void mouseEntered(MouseEvent e)
				{
					hovered = true;
					updateLook();
				}

				public void mouseExited(MouseEvent e)
				{
					hovered = false;
					updateLook();
				}
			});
	}

	private void forward(MouseEvent e)
	{
		if(component == null)
			return;
		if(e.isPopupTrigger())
			component.showContextMenu(e);
		else if(e.getID() != MouseEvent.MOUSE_PRESSED || getOptions() == null || getOptions().getFocusOption().isEnabled())
			component.dispatchMouse(e);
	}

	/**
	 * Drags of the tab are dropped while its drag option is off.
	 */
	protected void processMouseMotionEvent(MouseEvent e)
	{
		if(e.getID() != MouseEvent.MOUSE_DRAGGED || getOptions() == null || getOptions().getDragOption().isEnabled())
			super.processMouseMotionEvent(e);
	}

	/**
	 * The tab options of the root that apply to the tab window the tab is in, or null outside a
	 * tab window of a root.
	 */
	private DockConfiguration.TabProperties getOptions()
	{
		LayoutComponent strip = component == null ? null : component.getParentNode();
		return strip instanceof FrameState && strip.getRootView() != null ? strip.getRootView().getOptions().getTabProperties(strip) : null;
	}

	/**
	 * The tab is opaque in the highlight colour while the panel highlights it or the pointer is
	 * over it, as far as the highlight and hover options let it; outside a tab window it never is.
	 */
	private void updateLook()
	{
		DockConfiguration.TabProperties options = getOptions();
		setBackground(UIManager.getColor("textHighlight"));
		setOpaque(options != null && (isSelected() && options.getHighlightOption().isEnabled() || hovered && options.getHoverOption().isEnabled()));
		repaint();
	}

	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		updateLook();
	}

	public LayoutComponent getComponent()
	{
		return component;
	}

	/**
	 * null while the window is shown elsewhere (maximized).
	 */
	public void setComponent(LayoutComponent component)
	{
		this.component = component;
		reset();
	}

	/**
	 * Nothing draws the tab from its properties, so they are not kept.
	 */
	public void setProperties(PropertyBundle properties)
	{
	}

	/**
	 * The tab of the window the strip last showed; the tab looks the same either way and is only
	 * repainted.
	 */
	public void setActive(boolean active)
	{
		repaint();
	}

	/**
	 * Called before the tab leaves its strip.
	 */
	public void release()
	{
		setActive(false);
	}

	/**
	 * The window left its parent.
	 */
	public void detach(LayoutComponent component)
	{
		setActive(false);
	}

	/**
	 * Reads the window's icon and name again.
	 */
	public void reset()
	{
		DockConfiguration.TabProperties options = getOptions();
		if(component != null)
		{
			label.setText(options == null || options.getTextOption().isEnabled() ? component.getDisplayName() : null);
			label.setIcon(options == null || options.getIconOption().isEnabled() ? component.createIcon() : null);
		}
		updateLook();
		revalidate();
		repaint();
	}

	/**
	 * The window's look changed; null means everything.
	 */
	public void update(Map changes)
	{
		reset();
	}

	public void setPaintEnabled(boolean enabled)
	{
		label.setVisible(enabled);
	}
}
