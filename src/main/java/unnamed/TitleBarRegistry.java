/*
 * Title bars tell this registry when they are built and when they are detached. It keeps nothing,
 * as nothing asks it for the title bars.
 */
package unnamed;

public class TitleBarRegistry {
	private static final TitleBarRegistry instance = new TitleBarRegistry();

	private TitleBarRegistry() {}

	public static TitleBarRegistry getInstance() {
		return instance;
	}

	public void register(ViewTitleBar toolbar) {
	}

	public void unregister(ViewTitleBar toolbar) {
	}
}
