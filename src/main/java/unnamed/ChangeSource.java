/*
 * The object that change listeners register with; it hands itself to them with each change.
 */
package unnamed;

public interface ChangeSource
{
	void addListener(ChangeListener listener);

	void removeListener(ChangeListener listener);
}
