/*
 * Listener of UpdateNotifier. It is told before and after the look and feel is changed, and
 * before and after the current look and feel is reloaded.
 */
package unnamed;

public interface UpdateListener {
	public void beforeUpdate();

	public void afterUpdate();

	public void beforeReload();

	public void afterReload();
}
