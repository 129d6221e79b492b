/*
 * Callback of ThemeWatcher: onChange when a look-and-feel change altered the values the watcher
 * reads, onIdle when it did not.
 */
package unnamed;

public interface WatcherCallback {
	public void onIdle();

	public void onChange();
}
