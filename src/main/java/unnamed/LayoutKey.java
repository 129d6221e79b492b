/*
 * Keys of a tabbed panel area's own settings: the node listener the area reports to, and whether
 * the area fills its room (read by the button area's layout).
 */
package unnamed;

public final class LayoutKey {
	public static final PropertyAccessor KEY_LISTENER = TabModel.key("Area Listener", NodeListener.class);
	public static final PropertyAccessor KEY_FILLS_ROOM = TabModel.key("Area Fills Room", Boolean.class);

	private LayoutKey() {
	}
}
