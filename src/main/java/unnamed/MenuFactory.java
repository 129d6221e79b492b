/*
 * Creates plain menu items that run an action listener.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class MenuFactory {
	private MenuFactory() {
	}

	public static JMenuItem createMenuItem(String text, ActionListener action) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(action);
		return item;
	}
}
