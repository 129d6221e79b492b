/*
 * Receives tree changes of a DockNode: the node and the map of what changed below it.
 */
package unnamed;

import java.util.Map;

public interface ModelListener {
	public void onEvent(DockNode node, Map changes);
}
