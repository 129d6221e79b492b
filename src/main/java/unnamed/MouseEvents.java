/*
 * Retargets a mouse event: the copy has the target as its source and its point in the target's
 * coordinates.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public final class MouseEvents {
	private MouseEvents() {
	}

	public static MouseEvent create(MouseEvent e, Component target) {
		return SwingUtilities.convertMouseEvent((Component) e.getSource(), e, target);
	}
}
