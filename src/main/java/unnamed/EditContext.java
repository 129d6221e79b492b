/*
 * A TabBar event: the entry concerned, the previously selected entry, a drop point in the bar's
 * coordinates, and an optional helper with an action code and the mouse event on the tab.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class EditContext {
	private final TabEntry entry;
	private final TabEntry previous;
	private final Point location;
	private final Helper helper;

	public EditContext(TabEntry entry, TabEntry previous, Point location, Helper helper) {
		this.entry = entry;
		this.previous = previous;
		this.location = location;
		this.helper = helper;
	}

	public TabEntry getEntry() {
		return entry;
	}

	public TabEntry getPreviousEntry() {
		return previous;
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
