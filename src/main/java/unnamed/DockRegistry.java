/*
 * Registry object that a gradient theme places in the normal state of its window style.
 */
package unnamed;

public class DockRegistry {
	public DockRegistry() {
	}
}
