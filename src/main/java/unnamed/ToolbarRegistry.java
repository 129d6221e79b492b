/*
 * Keeps the title bars that are in use. A title bar registers itself when it is built and
 * unregisters when it is detached; the registry does not keep a dropped title bar alive.
 */
package unnamed;

import java.util.WeakHashMap;

public class ToolbarRegistry {
	private static final ToolbarRegistry instance = new ToolbarRegistry();

	private final WeakHashMap toolbars = new WeakHashMap();

	private ToolbarRegistry() {}

	public static ToolbarRegistry getInstance() {
		return instance;
	}

	public void register(ToolbarPanel toolbar) {
		toolbars.put(toolbar, Boolean.TRUE);
	}

	public void unregister(ToolbarPanel toolbar) {
		toolbars.remove(toolbar);
	}
}
