/*
 * Preset color sources that read look-and-feel colors from UIManager on every call, so they
 * follow a change of look and feel.
 */
package unnamed;

public final class PaintPresets {
	public static final PaintSource BASE = new ColorLookup("control", "control", null);
	public static final PaintSource BORDER = new ColorLookup("controlDkShadow", "controlDkShadow", null);
	public static final PaintSource HIGHLIGHT = new ColorLookup("textHighlight", "textHighlight", null);
	public static final PaintSource BACKGROUND = new ColorLookup("Panel.background", "Panel.background", null);

	private PaintPresets() {
	}
}
