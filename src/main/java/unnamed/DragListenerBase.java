/*
 * Tab listener with empty callbacks, for subclasses that need only some of them.
 */
package unnamed;

public class DragListenerBase implements Listener {
	public void onAdded(PanelEvent event) {
	}

	public void onRemoved(TabMenuEvent event) {
	}

	public void onDragged(MouseInteractionEvent event) {
	}

	public void onDropped(MouseInteractionEvent event) {
	}

	public void onDragAborted(PanelEvent event) {
	}

	public void onMoved(PanelEvent event) {
	}

	public void onDeselected(Link link) {
	}

	public void onSelected(Link link) {
	}

	public void onDehighlighted(Link link) {
	}

	public void onHighlighted(Link link) {
	}
}
