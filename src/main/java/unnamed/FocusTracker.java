/*
 * Tells whether keyboard focus is inside a tabbed panel, and asks the panel to repaint its focus
 * area and its tabs whenever that changes. The focus manager holds it only weakly.
 */
package unnamed;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;

import javax.swing.SwingUtilities;

public class FocusTracker {
	private final TabbedPanel panel;
	private boolean active;

	public FocusTracker(TabbedPanel panel) {
		this.panel = panel;
		final WeakReference ref = new WeakReference(this);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				FocusTracker tracker = (FocusTracker) ref.get();

				if (tracker == null) {
					KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", this);
				} else {
					tracker.update((Component) event.getNewValue());
				}
			}
		});
	}

	public boolean isActive() {
		return active;
	}

	private void update(Component focusOwner) {
		boolean inside = focusOwner != null && SwingUtilities.isDescendingFrom(focusOwner, panel);

		if (inside != active) {
			active = inside;
			TabbedPanel.repaintFocusArea(panel);
			// A theme may paint the selected tab of a focused panel in another way.
			panel.getTabBar().repaint();
		}
	}
}
