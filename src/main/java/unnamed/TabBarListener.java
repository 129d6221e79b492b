/*
 * Receives a TabBar's entry events: selection changes, entries inserted and removed, drag steps,
 * drops and aborted drags, and the numbered entry actions of onTabAction.
 */
package unnamed;

public interface TabBarListener {
	public void onSelectionChanged(EditContext context);

	public void onTabRemoved(EditContext context);

	public void onTabInserted(EditContext context);

	public void onTabDragged(EditContext context);

	public void onTabDropped(EditContext context);

	public void onTabDragAborted(EditContext context);

	public void onTabAction(EditContext context);
}
