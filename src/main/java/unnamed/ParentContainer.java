/*
 * A tab of a TabbedPanel. It owns its one entry in the panel's TabBar, knows the panel it sits in,
 * and has a highlighted (focused) look that the panel switches on and off.
 */
package unnamed;

import java.awt.Shape;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class ParentContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	private final TabEntry entry = new TabEntry(this);
	private TabbedPanel owner;
	private boolean selected;

	public TabEntry getEntry() {
		return entry;
	}

	public TabbedPanel getTabbedPanel() {
		return owner;
	}

	public void setOwner(TabbedPanel owner) {
		this.owner = owner;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	/**
	 * true asks the owner's tab bar to select this tab; the selection then comes back to the panel
	 * through its selection handler. false clears the bar's selection if it is this tab.
	 */
	public void setActivated(boolean activated) {
		if (owner != null) {
			if (activated) {
				owner.getTabBar().setSelectedEntry(entry);
			} else {
				owner.getTabBar().deselect(entry);
			}
		}
	}

	/**
	 * The tab's outline in its own coordinates, or null for its plain rectangle.
	 */
	public Shape getOutline() {
		return null;
	}

	/**
	 * The component this tab stands for, or null.
	 */
	public abstract JComponent getComponent();
}
