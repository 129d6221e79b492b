/*
 * Contract for exposing current state and a snapshot, restoring state, and reporting whether it is
 * dirty.
 */
package unnamed;

public interface StateHolder {
	public Object getState();
	public Object getSnapshot();
	public void restore();
	public boolean isDirty();
}
