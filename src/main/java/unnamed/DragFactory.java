/*
 * Makes drag proxies: a new tab, in no panel, with the title and icon of the dragged tab and no
 * content component.
 */
package unnamed;

public final class DragFactory {
	private DragFactory() {
	}

	public static DragItem create(Object dockable, Object extra) {
		if (dockable instanceof DragItem) {
			DragItem item = (DragItem) dockable;
			return new DragItem(item.getTitle(), item.getIcon(), null, extra);
		}

		return new DragItem(null, null, null, extra);
	}
}
