/*
 * Shows the component of its panel's selected tab, and nothing once that tab is removed.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * Keeps at most one component in the centre of a border layout and swaps it through show. A
 * listener is registered on the current tabbed panel and calls show on each selection or on
 * removal of the shown tab. setTabbedPanel moves that listener from the old panel to the new one
 * and shows the new panel's selection at once.
 */
public class TabOwner extends JPanel {
	private static final long serialVersionUID = 1L;

	private TabbedPanel panel;
	private Component shown;

	private final Listener listener = new DragListenerBase() {
		public void onSelected(Link link) {
			show(link.getNewTab());
		}

		public void onRemoved(TabMenuEvent event) {
			// Removing any other tab leaves the shown component in place.
			if (event.getPanel() != null && event.getPanel().getComponent() == shown) {
				show(null);
			}
		}
	};

	public TabOwner() {
		super(new BorderLayout());
		setOpaque(false);
	}

	public TabOwner(TabbedPanel panel) {
		this();
		setTabbedPanel(panel);
	}

	public void setTabbedPanel(TabbedPanel panel) {
		if (this.panel != null) {
			this.panel.removeListener(listener);
		}

		this.panel = panel;

		if (panel != null) {
			panel.addListener(listener);
		}

		show(panel == null ? null : panel.getSelectedTab());
	}

	private void show(ParentContainer tab) {
		Component component = tab == null ? null : tab.getComponent();

		if (component != shown) {
			// This check skips the removal when the component has already been moved into another
			// container.
			if (shown != null && shown.getParent() == this) {
				remove(shown);
			}

			shown = component;

			if (component != null) {
				add(component, BorderLayout.CENTER);
			}

			revalidate();
			repaint();
		}
	}
}
