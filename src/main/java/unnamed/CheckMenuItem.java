/*
 * Checkbox menu item. The text-only constructor starts unselected, and the selection is applied
 * after the superclass has built the item.
 */
package unnamed;

import javax.swing.JCheckBoxMenuItem;

/**
 * Extends JCheckBoxMenuItem to allow initialization of its selection state in
 * one operation.
 */
public class CheckMenuItem extends JCheckBoxMenuItem {
	public CheckMenuItem(String text) {
		this(text, false);
	}

	public CheckMenuItem(String text, boolean isSelected) {
		super(text);
		setSelected(isSelected);
	}

}
