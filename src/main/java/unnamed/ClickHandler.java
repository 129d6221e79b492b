/*
 * Handles a mouse event on a docking window; the event's source is the window.
 */
package unnamed;

import java.awt.event.MouseEvent;

public interface ClickHandler
{
	void handleClick(MouseEvent event);
}
