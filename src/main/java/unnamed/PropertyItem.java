/*
 * One entry of a PropertyPanel: a header that is always shown, optional details below it that an
 * expandable item can show and hide, optional content left of the header, its indent in pixels
 * and its title.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JComponent;

public interface PropertyItem extends ListItem
{
	boolean isExpandable();

	Component getHeader();

	JComponent getDetails();

	Component getContent();

	int getIndent();

	String getTitle();
}
