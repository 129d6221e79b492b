/*
 * Event for a tab that was removed from a panel; it keeps the panel the tab left, since the tab
 * itself no longer has one.
 */
package unnamed;

public class TabMenuEvent extends PanelEvent {
	private static final long serialVersionUID = 1L;

	private final TabbedPanel tabbedPanel;

	public TabMenuEvent(Object source, ParentContainer tab, TabbedPanel panel) {
		super(source, tab);
		this.tabbedPanel = panel;
	}

	public TabbedPanel getTabbedPanel() {
		return tabbedPanel;
	}
}
