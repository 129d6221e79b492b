/*
 * Receives a TabBar's entry events: selection changes, entries inserted and removed, drag steps,
 * drops and aborted drags, and the numbered entry actions of onTabAction.
 */
package unnamed;

public interface TabBarListener {
	public void onSelectionChanged(TabBarEvent event);

	public void onTabRemoved(TabBarEvent event);

	public void onTabInserted(TabBarEvent event);

	public void onTabDragged(TabBarEvent event);

	public void onTabDropped(TabBarEvent event);

	public void onTabDragAborted(TabBarEvent event);

	public void onTabAction(TabBarEvent event);
}
