/*
 * Drives the drag of a docking window: the press, each drag step, the release that drops it, and
 * the abort.
 */
package unnamed;

import java.awt.event.MouseEvent;

public interface DragHandler
{
	void handlePress(MouseEvent event);

	void handleDrag(MouseEvent event);

	void release(MouseEvent event);

	void cancel();
}
