/*
 * A TabBar event: the entry concerned, the previously selected entry, a drop point in the bar's
 * coordinates, and an optional helper with an action code and the mouse event on the tab.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class EditContext {
	private final TabEntry descriptor;
	private final TabEntry secondary;
	private final Point location;
	private final Helper helper;

	public EditContext(TabEntry descriptor, TabEntry secondary, Point location, Helper helper) {
		this.descriptor = descriptor;
		this.secondary = secondary;
		this.location = location;
		this.helper = helper;
	}

	public TabEntry getDescriptor() {
		return descriptor;
	}

	public TabEntry getSecondary() {
		return secondary;
	}

	public Point getLocation() {
		return location;
	}

	public Helper getHelper() {
		return helper;
	}

	/**
	 * Action code and mouse event of an entry event. Codes: 0 entry moved, 1 entry activated, 2
	 * move finished, 3 entry enabled, 4 entry disabled; -1 for a plain mouse event.
	 */
	public static class Helper {
		private final int action;
		private final MouseEvent mouseEvent;

		public Helper(int action, MouseEvent mouseEvent) {
			this.action = action;
			this.mouseEvent = mouseEvent;
		}

		public int getAction() {
			return action;
		}

		public MouseEvent getMouseEvent() {
			return mouseEvent;
		}
	}
}
