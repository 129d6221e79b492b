/*
 * Gives a title bar a size hint, or null for none.
 */
package unnamed;

import java.awt.Dimension;

public interface SizeHintProvider {
	public Dimension getSizeHint(ToolbarPanel toolbar);
}
