/*
 * Told of a change map (a ValueConverter from key to ChangeValue) sent by the ChangeSource it is
 * registered with.
 */
package unnamed;

public interface ChangeListener
{
	void onChange(ChangeSource source, Object event);
}
