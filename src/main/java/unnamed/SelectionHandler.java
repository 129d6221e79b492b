/*
 * Receives tabBar's selection, entry and mouse events and turns them into focus changes and
 * listener calls on the owning TabbedPanel. pending carries state between onTabAction and
 * onSelectionChanged.
 */
package unnamed;

public class SelectionHandler implements TabBarListener {
	private boolean pending;
	private final TabbedPanel owner;

	public SelectionHandler(TabbedPanel panel) {
		owner = panel;
	}

	/**
	 * If the entry and the previous entry are the same, tabBar's selection is cleared only when
	 * pending is not set and the model deselects on click. Otherwise focus moves to the new tab,
	 * listeners hear the new and old tabs, and a close that removeTab started is completed. The
	 * tab area's visibility follows the selection.
	 */
	public void onSelectionChanged(EditContext context) {
		if (context.getEntry() == context.getPreviousEntry()) {
			if (!pending && owner.getModel().isDeselectOnClick()) {
				TabbedPanel.tabBarOf(owner).setSelectedEntry(null);
			}
		} else {
			ParentContainer tab = TabbedPanel.fetchTab(owner, context.getEntry());
			owner.setSelectedTab(tab);
			ParentContainer oldTab = TabbedPanel.fetchTab(owner, context.getPreviousEntry());
			TabbedPanel.fireSelectionChanged(owner, tab, oldTab);
			// closing is cleared before the old tab is detached, so only this one change completes
			// the removal.
			if (TabbedPanel.isClosing(owner)) {
				TabbedPanel.setClosing(owner, false);

				if (oldTab != null) {
					oldTab.setOwner(null);
				}
			}
		}

		TabbedPanel.updateVisibility(owner);
		TabbedPanel.tabHolderOf(owner).repaint();
	}

	/**
	 * Clears focus if the removed tab had it, then updates the overflow buttons and visibility for
	 * the smaller count.
	 */
	public void onTabRemoved(EditContext context) {
		ParentContainer tab = TabbedPanel.fetchTab(owner, context.getEntry());

		if (TabbedPanel.focusedTabOf(owner) == tab) {
			TabbedPanel.assignFocusedTab(owner, null);
		}

		TabbedPanel.updateOverflowButton(owner);
		TabbedPanel.updateVisibility(owner);
		TabbedPanel.tabHolderOf(owner).repaint();
		TabbedPanel.fireTabRemoved(owner, tab);
	}

	public void onTabInserted(EditContext context) {
		TabbedPanel.updateVisibility(owner);
		TabbedPanel.tabHolderOf(owner).repaint();
		TabbedPanel.fireTabAdded(owner, TabbedPanel.fetchTab(owner, context.getEntry()));
	}

	public void onTabDragged(EditContext context) {
		TabbedPanel.fireTabDragged(owner, TabbedPanel.fetchTab(owner, context.getEntry()), context.getHelper().getMouseEvent());
	}

	/**
	 * If the drop point is outside tabBar, focus is reset to tabBar's selected entry.
	 */
	public void onTabDropped(EditContext context) {
		if (!TabbedPanel.tabBarOf(owner).contains(context.getLocation())) {
			owner.setSelectedTab(TabbedPanel.fetchTab(owner, TabbedPanel.tabBarOf(owner).getSelectedEntry()));
		}

		TabbedPanel.fireTabDropped(owner, TabbedPanel.fetchTab(owner, context.getEntry()), context.getHelper().getMouseEvent());
	}

	public void onTabDragAborted(EditContext context) {
		TabbedPanel.fireDragAborted(owner, TabbedPanel.fetchTab(owner, context.getEntry()));
	}

	/**
	 * Dispatches on the helper's action code, and every path ends by repainting the focus area.
	 * Code 0 records in pending whether the entry is tabBar's selected one, which
	 * onSelectionChanged reads later. Code 2 clears pending and reapplies the current selection.
	 */
	public void onTabAction(EditContext context) {
		if (context.getHelper() != null) {
			int action = context.getHelper().getAction();

			if (action == 1 && owner.getModel().isAutoSelect()) {
				if (TabbedPanel.focusedTabOf(owner) != null) {
					owner.setSelectedTab(TabbedPanel.fetchTab(owner, context.getEntry()));
				}
			} else if (action == 2) {
				pending = false;
				owner.setSelectedTab(owner.getSelectedTab());
			} else if (action == 4 && TabbedPanel.focusedTabOf(owner) != null && TabbedPanel.focusedTabOf(owner).getEntry() == context.getEntry()) {
				owner.setSelectedTab(null);
			} else if (action == 3 && TabbedPanel.tabBarOf(owner).getSelectedEntry() == context.getEntry()) {
				owner.setSelectedTab(TabbedPanel.fetchTab(owner, context.getEntry()));
			} else if (action == 0) {
				TabbedPanel.tabHolderOf(owner).repaint();
				pending = context.getEntry() == TabbedPanel.tabBarOf(owner).getSelectedEntry();
				TabbedPanel.fireTabMoved(owner, TabbedPanel.fetchTab(owner, context.getEntry()));
			}
		} else {
			TabbedPanel.tabHolderOf(owner).repaint();
		}

		TabbedPanel.repaintFocusArea(owner);
	}
}
