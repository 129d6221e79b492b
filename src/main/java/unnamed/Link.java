/*
 * An event whose component goes to PanelEvent, while the owner TabbedPanel and the old and new
 * tabs are stored here; the constructor sets them once and they are only read afterwards.
 */
package unnamed;

/**
	A PanelEvent that also carries the owning TabbedPanel and the tabs before and after the change.
*/
public class Link extends PanelEvent {
	private TabbedPanel owner;
	private ParentContainer oldTab, newTab;

	public Link(Object source, TabbedPanel owner, ParentContainer component, ParentContainer oldTab, ParentContainer newTab) {
		super(source, component);
		this.owner = owner;
		this.oldTab = oldTab;
		this.newTab = newTab;
	}

	public TabbedPanel getOwner() { return owner; }
/**
	The tab selected or focused before the change.
 */
	public ParentContainer getOldTab() { return oldTab; }
/**
	The tab selected or focused after the change.
 */
	public ParentContainer getNewTab() { return newTab; }
}
