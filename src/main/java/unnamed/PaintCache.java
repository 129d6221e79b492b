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
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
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
		setBackground(UIManager.getColor("textHighlight"));
		setOpaque(isHighlighted());
		repaint();
	}

	private boolean isHighlighted()
	{
		DockConfiguration.TabProperties options = getOptions();
		return options != null && (isSelected() && options.getHighlightOption().isEnabled() || hovered && options.getHoverOption().isEnabled());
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

	/**
	 * The docking theme of the window's root, or null.
	 */
	private ThemeProperties getTheme()
	{
		return GlobalProperties.themeOf(component);
	}

	/**
	 * The tab look of the theme's tab area, or null when it has none.
	 */
	private LayoutListener getThemeLook()
	{
		ThemeProperties theme = getTheme();
		return theme == null ? null : (LayoutListener)theme.getTabArea().getTabs().getHeader().get("layoutListener");
	}

	/**
	 * The theme's tab look for this tab's state (selected or normal), or null when it has none.
	 */
	private LayoutListener.State getThemeState()
	{
		LayoutListener look = getThemeLook();
		return look == null ? null : isSelected() ? look.getSelectedState() : look.getNormalState();
	}

	/**
	 * The theme's tab look gives all tabs of the strip the same length.
	 */
	public boolean isEqualSize()
	{
		LayoutListener look = getThemeLook();
		return look != null && look.getLevel(0).getSizeMode() == SizeMode2.equalSize;
	}

	/**
	 * The theme's tab border with its padding, read each time, so a theme change leaves nothing.
	 */
	public Border getBorder()
	{
		LayoutListener.State state = getThemeState();
		return state == null ? super.getBorder() : state.getTabStyle().getPaddedBorder();
	}

	public Insets getInsets()
	{
		Border border = getBorder();
		return border == null ? super.getInsets() : border.getBorderInsets(this);
	}

	/**
	 * Paints the docking theme's highlight painter on a highlighted tab and its shadow painter on
	 * the others; over them a selected tab paints the theme's focused background while focus is in
	 * its panel, else its selected tab background.
	 */
	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		ThemeProperties theme = getTheme();
		if(theme == null)
			return;
		ShadowStyle paint = (isHighlighted() ? theme.getHighlightStyle() : theme.getShadowStyle()).getPainter();
		Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		ShadowStyle selected = !isSelected() ? null : focus != null && getTabbedPanel() != null && SwingUtilities.isDescendingFrom(focus, getTabbedPanel())
				? theme.getWindowStyle().getNormalState().getFocusedState().getBackground().getPaint()
				: theme.getWindowStyle().getTabStyle().getSelectedTab().getBackground().getPaint();
		paint = selected != null ? selected : paint;
		if(paint != null)
			paint.paint(this, g, 0, 0, getWidth(), getHeight(), getTabbedPanel() == null ? Orientation.TOP : getTabbedPanel().getModel().getOrientation(), isSelected(), false);
	}

	public void setPaintEnabled(boolean enabled)
	{
		label.setVisible(enabled);
	}
}
