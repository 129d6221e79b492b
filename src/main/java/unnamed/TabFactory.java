/*
 * The helper a TabBar is built with; the default one is shared.
 */
package unnamed;

public class TabFactory {
	private static final TabFactory DEFAULT = new TabFactory();

	public static TabFactory defaultFactory() {
		return DEFAULT;
	}
}
