/*
 * An event whose component goes to PanelEvent, while the owner TabbedPanel and the left and right
 * containers are stored here; the constructor sets them once and they are only read afterwards.
 */
package unnamed;

/**
	A PanelEvent that also carries the owning TabbedPanel and a left and a right container.
*/
public class Link extends PanelEvent {
	private TabbedPanel owner;
	private ParentContainer left, right;

	public Link(Object source, TabbedPanel owner, ParentContainer component, ParentContainer left, ParentContainer right) {
		super(source, component);
		this.owner = owner;
		this.left = left;
		this.right = right;
	}

	public TabbedPanel getOwner() { return owner; }
/**
	The left container.
 */
	public ParentContainer getLeft() { return left; }
/**
	The right container.
 */
	public ParentContainer getRight() { return right; }
}
