/*
 * Event for a tab that was removed from a panel; it keeps the panel the tab left, since the tab
 * itself no longer has one.
 */
package unnamed;

public class TabRemovedEvent extends PanelEvent {
	private static final long serialVersionUID = 1L;

	private final TabbedPanel tabbedPanel;

	public TabRemovedEvent(Object source, Tab tab, TabbedPanel panel) {
		super(source, tab);
		this.tabbedPanel = panel;
	}

	public TabbedPanel getTabbedPanel() {
		return tabbedPanel;
	}
}
