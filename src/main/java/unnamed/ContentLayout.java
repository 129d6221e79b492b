/*
 * Grid bag layout for tabHolder that updates the overflow buttons before each pass. After laying
 * out, if tabHolder is shorter along the strip than buttonArea wants, it squeezes tabBar to zero
 * length and gives that whole length to buttonArea.
 */
package unnamed;

import java.awt.Container;
import java.awt.GridBagLayout;

public class ContentLayout extends GridBagLayout {
	private final TabbedPanel owner;

	public ContentLayout(TabbedPanel panel) {
		owner = panel;
	}

	public void layoutContainer(Container container) {
		TabbedPanel.updateOverflowButton(owner);
		super.layoutContainer(container);

		// When the button area does not fit, the tab bar collapses to give it the room
		if (TabbedPanel.buttonAreaOf(owner).isVisible()) {
			if (TabbedPanel.orientationOf(owner).isVertical()) {
				// Example: an 80 high holder with a button area wanting 100 leaves tabBar 0 high
				// and buttonArea 80 high.
				if (TabbedPanel.tabHolderOf(owner).getHeight() < TabbedPanel.buttonAreaOf(owner).getPreferredSize().getHeight()) {
					TabbedPanel.tabBarOf(owner).setSize(TabbedPanel.tabBarOf(owner).getWidth(), 0);
					TabbedPanel.buttonAreaOf(owner).setSize(TabbedPanel.buttonAreaOf(owner).getWidth(), TabbedPanel.tabHolderOf(owner).getHeight());
				}
			} else if (TabbedPanel.tabHolderOf(owner).getWidth() < TabbedPanel.buttonAreaOf(owner).getPreferredSize().getWidth()) {
				TabbedPanel.tabBarOf(owner).setSize(0, TabbedPanel.tabBarOf(owner).getHeight());
				TabbedPanel.buttonAreaOf(owner).setSize(TabbedPanel.tabHolderOf(owner).getWidth(), TabbedPanel.buttonAreaOf(owner).getHeight());
			}
		}

		TabbedPanel.repaintFocusArea(owner);
	}
}
