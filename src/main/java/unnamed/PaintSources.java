/*
 * Builds paint sources: a fixed colour when one is given, otherwise the fallback source.
 */
package unnamed;

import java.awt.Color;

public final class PaintSources {
	private PaintSources() {
	}

	public static PaintSource fromColor(Color c, PaintSource fallback) {
		return c != null ? new ColorValue(c) : fallback;
	}
}
