/*
 * Title bars tell this registry when they are built and when they are detached. It keeps nothing,
 * as nothing asks it for the title bars.
 */
package unnamed;

public class ToolbarRegistry {
	private static final ToolbarRegistry instance = new ToolbarRegistry();

	private ToolbarRegistry() {}

	public static ToolbarRegistry getInstance() {
		return instance;
	}

	public void register(ToolbarPanel toolbar) {
	}

	public void unregister(ToolbarPanel toolbar) {
	}
}
