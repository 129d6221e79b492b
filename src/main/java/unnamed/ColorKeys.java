/*
 * UIManager keys of the colours that lines are drawn with by default.
 */
package unnamed;

public final class ColorKeys {
	public static final String PRIMARY = "controlDkShadow";
	public static final String SECONDARY = "controlShadow";

	private ColorKeys() {
	}
}
