/*
 * Shows a cursor over a whole window through its glass pane, and takes it away again. A null root
 * pane is ignored. A glass pane that was already visible is left visible on reset.
 */
package unnamed;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.JRootPane;

public final class CursorUtil {
	private static final String SHOWN_KEY = "CursorUtil.shown";

	private CursorUtil() {
	}

	public static void setCursor(JRootPane root, Cursor cursor) {
		if (root == null) {
			return;
		}

		Component glass = root.getGlassPane();
		glass.setCursor(cursor);

		if (!glass.isVisible()) {
			root.putClientProperty(SHOWN_KEY, Boolean.TRUE);
			glass.setVisible(true);
		}
	}

	public static void resetCursor(JRootPane root) {
		if (root == null) {
			return;
		}

		Component glass = root.getGlassPane();
		glass.setCursor(null);

		if (root.getClientProperty(SHOWN_KEY) != null) {
			root.putClientProperty(SHOWN_KEY, null);
			glass.setVisible(false);
		}
	}
}
