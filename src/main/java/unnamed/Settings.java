/*
 * Button factory: creates the button for a key, such as the panel or window that shows it.
 */
package unnamed;

import javax.swing.AbstractButton;

public interface Settings {
	public AbstractButton create(Object key);
}
