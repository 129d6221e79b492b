/*
 * Preset color sources that read look-and-feel colors from UIManager on every call, so they
 * follow a change of look and feel.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.UIManager;

public final class PaintPresets {
	public static final PaintSource BASE = new DefaultsColor("control");
	public static final PaintSource BORDER = new DefaultsColor("controlDkShadow");
	public static final PaintSource HIGHLIGHT = new DefaultsColor("textHighlight");
	public static final PaintSource BACKGROUND = new DefaultsColor("Panel.background");

	private PaintPresets() {
	}

	private static class DefaultsColor extends BaseColorSource {
		private static final long serialVersionUID = 1L;

		private String key;

		DefaultsColor(String key) {
			this.key = key;
		}

		public Color getColor(Component component) {
			return UIManager.getColor(key);
		}
	}
}
