/*
 * Abstract named node with children. toString returns the name, so views that show nodes through
 * toString display it.
 */
package unnamed;

public abstract class NamedNode {
	public abstract String getName();
	public abstract NodeList getChildren();
	public String toString() {
		return getName();
	}
}
