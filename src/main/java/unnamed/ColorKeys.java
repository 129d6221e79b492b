/*
 * UIManager keys of the colours that lines are drawn with by default.
 */
package unnamed;

public final class ColorKeys {
	public static final String DARK_SHADOW = "controlDkShadow";
	public static final String SHADOW = "controlShadow";

	private ColorKeys() {
	}
}
