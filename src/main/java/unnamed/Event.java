/*
 * A node event: carries the item that was added to or removed from a node.
 */
package unnamed;

public class Event {
	private final Object item;

	public Event(Object item) {
		this.item = item;
	}

	public Object getItem() {
		return item;
	}
}
