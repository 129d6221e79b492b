/*
 * A map whose changes are sent to the listeners of its notifier.
 */
package unnamed;

public interface ObservableMap extends ValueConverter
{
	ChangeSource getNotifier();
}
