/*
 * Receives a TabBar's entry events: selection changes, entries inserted and removed, drag steps,
 * drops and aborted drags, and the numbered entry actions of onTabMouse.
 */
package unnamed;

public interface SelectionListener2 {
	public void onSelectionChanged(EditContext context);

	public void onTabRemoved(EditContext context);

	public void onTabInserted(EditContext context);

	public void onTabDragStart(EditContext context);

	public void onTabDragged(EditContext context);

	public void onTabPressed(EditContext context);

	public void onTabMouse(EditContext context);
}
