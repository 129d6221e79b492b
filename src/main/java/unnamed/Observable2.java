/*
 * A map whose changes are sent to the listeners of its notifier.
 */
package unnamed;

public interface Observable2 extends ValueConverter
{
	ChangeSource getNotifier();
}
