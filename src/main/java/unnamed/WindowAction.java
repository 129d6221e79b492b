/*
 * Base of the docking actions (maximize, minimize, undock, dock, close, ...). An action has a
 * label and an icon, tells whether it applies to a layout component and performs itself on one.
 * stateFor binds the action to one component for a button: enabled state and click listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.Icon;

public abstract class WindowAction implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract String getLabel();

	public abstract Icon getIcon();

	public abstract boolean isEnabled(LayoutComponent component);

	/**
	 * Does nothing when the action does not apply; a veto from a listener is swallowed.
	 */
	public abstract void perform(LayoutComponent component);

	public State stateFor(LayoutComponent component) {
		return new State(this, component);
	}

	/**
	 * The action bound to one component.
	 */
	public static class State {
		private final WindowAction action;
		private final LayoutComponent component;

		public State(WindowAction action, LayoutComponent component) {
			this.action = action;
			this.component = component;
		}

		public boolean isEnabled() {
			return action.isEnabled(component);
		}

		public ActionListener getListener() {
			return new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					action.perform(component);
				}
			};
		}
	}
}
