/*
 * Something with a title and an icon, such as a command that a menu or a list can show.
 */
package unnamed;

import javax.swing.Icon;

public interface Named
{
	String getTitle();

	Icon getIcon();
}
