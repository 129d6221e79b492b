/*
 * The tab drop-down button of a tabbed panel: a click lists the panel's tabs in a popup menu, and
 * choosing one selects that tab.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Wraps one swappable button in a transparent BorderLayout panel and hangs one shared listener on
 * it, so clicks on whichever button is current open a popup of the tabs built fresh each time.
 */
public class ExtraButton extends JPanel {
	private static final long serialVersionUID = 1L;

	private final TabbedPanel panel;
	private AbstractButton button;

	/**
	 * Kept in a field so that setButton and dispose remove the very listener that was added.
	 */
	private final ActionListener action = new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			showMenu();
		}
	};

	public ExtraButton(TabbedPanel panel, AbstractButton button) {
		super(new BorderLayout());
		this.panel = panel;
		setOpaque(false);
		setButton(button);
	}

	public AbstractButton getButton() {
		return button;
	}

	/**
	 * The old button is unhooked before the new one goes in; null leaves the panel empty.
	 */
	public void setButton(AbstractButton button) {
		if (this.button != null) {
			this.button.removeActionListener(action);
			remove(this.button);
		}

		this.button = button;

		if (button != null) {
			button.addActionListener(action);
			add(button, BorderLayout.CENTER);
		}

		revalidate();
		repaint();
	}

	/**
	 * Only unhooks the listener; the button stays in the panel.
	 */
	public void dispose() {
		if (button != null) {
			button.removeActionListener(action);
		}
	}

	private void showMenu() {
		JPopupMenu menu = new JPopupMenu();

		for (int i = 0; i < panel.getTabCount(); i++) {
			final ParentContainer tab = panel.getTab(i);
			// A tab that is not a DragItem gets a one-based number, so index 0 reads "Tab 1".
			JMenuItem item = tab instanceof DragItem ? new JMenuItem(((DragItem) tab).getTitle(), ((DragItem) tab).getIcon()) : new JMenuItem("Tab " + (i + 1));
			item.setEnabled(tab.isEnabled());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					panel.selectTab(tab);
				}
			});
			menu.add(item);
		}

		// Opens at the button's left edge, just below it.
		menu.show(button, 0, button.getHeight());
	}
}
