/*
 * Listener of a tabbed panel, or of one of its tabs: tabs added, removed, dragged, dropped and
 * moved, and the two-pass selection and focus (highlight) changes.
 */
package unnamed;

public interface Listener {
	public void onAdded(PanelEvent event);

	public void onRemoved(TabMenuEvent event);

	public void onDragged(MouseInteractionEvent event);

	public void onDropped(MouseInteractionEvent event);

	public void onDragAborted(PanelEvent event);

	public void onMoved(PanelEvent event);

	public void onDeselected(Link link);

	public void onSelected(Link link);

	public void onDehighlighted(Link link);

	public void onHighlighted(Link link);
}
