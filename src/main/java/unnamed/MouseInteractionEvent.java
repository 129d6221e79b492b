/*
 * Panel event that carries a MouseEvent. It either wraps an existing event or builds a drag event
 * at a point.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class MouseInteractionEvent extends PanelEvent {
	private MouseEvent mouseEvent;
	
	public MouseInteractionEvent(Object source, ParentContainer container, Point point) {
		// The built event has the container as its source, the current time, no modifiers and a
		// click count of 0.
		this(source, new MouseEvent(container, MouseEvent.MOUSE_DRAGGED, System.currentTimeMillis(), 0, 
				point.x, point.y, 0, false));
	}
	public MouseInteractionEvent(Object source, MouseEvent e) {
		// The mouse event's source must be a ParentContainer, or this cast throws a
		// ClassCastException.
		super(source, (ParentContainer) e.getSource());
		this.mouseEvent = e;
	}
	public Point getPoint() {
		return mouseEvent.getPoint();
	}
	public MouseEvent getMouseEvent() {
		return mouseEvent;
	}
}
