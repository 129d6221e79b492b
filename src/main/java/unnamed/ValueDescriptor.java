/*
 * Tab theme: a named pair of the tabbed panel's style (a TabModel to attach to a panel's model)
 * and the tab style (a LayoutListener to add to each tab). toString returns the name, so menus
 * show it.
 */
package unnamed;

public abstract class ValueDescriptor {
	public abstract String getName();

	public abstract TabModel getSettings();

	public abstract LayoutListener getRenderer();

	public String toString() {
		return getName();
	}
}
