/*
 * A TabBar event: the entry concerned, the previously selected entry, a drop point in the bar's
 * coordinates, and an optional action: its code and the mouse event on the tab.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class TabBarEvent {
	private final TabEntry entry;
	private final TabEntry previous;
	private final Point location;
	private final Action action;

	public TabBarEvent(TabEntry entry, TabEntry previous, Point location, Action action) {
		this.entry = entry;
		this.previous = previous;
		this.location = location;
		this.action = action;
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

	public Action getAction() {
		return action;
	}

	/**
	 * Action code and mouse event of an entry event. Codes: 0 entry moved, 1 entry activated, 2
	 * move finished, 3 entry enabled, 4 entry disabled; -1 for a plain mouse event.
	 */
	public static class Action {
		private final int code;
		private final MouseEvent mouseEvent;

		public Action(int code, MouseEvent mouseEvent) {
			this.code = code;
			this.mouseEvent = mouseEvent;
		}

		public int getCode() {
			return code;
		}

		public MouseEvent getMouseEvent() {
			return mouseEvent;
		}
	}
}
