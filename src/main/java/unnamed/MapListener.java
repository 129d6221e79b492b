/*
 * Receives change maps from a settings node: each key is a changed node, each value a map from a
 * property of that node to its ChangeValue.
 */
package unnamed;

import java.util.Map;

public interface MapListener {
	public void onChange(Map changes);
}
