/*
 * Receives the change of one property value on a node: the property, the node it changed on, and
 * the old and new values.
 */
package unnamed;

public interface PropertyListener {
	public void onEvent(PropertyAccessor property, Object key, Object oldValue, Object newValue);
}
