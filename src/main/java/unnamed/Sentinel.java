/*
 * Marker values for style nodes. UNSET, stored as a value, reads as null and hides every
 * inherited value, so it marks a value as explicitly cleared.
 */
package unnamed;

public final class Sentinel {
	public static final Sentinel UNSET = new Sentinel();

	private Sentinel() {
	}
}
