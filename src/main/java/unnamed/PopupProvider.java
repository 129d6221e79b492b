/*
 * Builds the context menu of a docking window; null or an empty menu shows nothing.
 */
package unnamed;

import javax.swing.JPopupMenu;

public interface PopupProvider
{
	JPopupMenu createMenu(LayoutComponent component);
}
