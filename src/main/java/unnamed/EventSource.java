/*
 * Gives subclasses a ListenerBase whose callbacks are redirected to the empty on* hooks, so a
 * subclass overrides only the hooks it needs. For selection and data changes the ListenerBase
 * handling runs first, under the listener's lock, and the hook runs after it. post and
 * postWithData wrap a key and its old and new value in a ChangeNotice and send it through
 * dispatch, which drops empty change maps; post gives no new value.
 */
package unnamed;

/**
	Base for observables that forward the callbacks of their listener to overridable hooks.
 */
public abstract class EventSource implements ObservableMap {
	private ListenerBase listener = new ListenerBase() {
		final EventSource source = EventSource.this;
		public void activate() { source.onActivate(); }
		public void deactivate() { source.onDeactivate(); }
		public synchronized void selectionChanged(int type) { super.selectionChanged(type); source.onSelectionChanged(); }
		public synchronized void dataChanged(DataEvent e) { super.dataChanged(e); source.onDataChanged(); }
	};

	public void onActivate() {}
	public void onDeactivate() {}
	public void onSelectionChanged() {}
	public void onDataChanged() {}

	public ChangeSource getNotifier() { return listener.getModel(); }
	public ListenerBase getListener() { return listener; }
	public void post(Object key, Object oldValue) { postWithData(key, oldValue, null); }
	public void postWithData(Object key, Object oldValue, Object newValue) { dispatch(new ChangeNotice(key, new ChangeValue(oldValue, newValue))); }
	public void dispatch(ValueConverter changes) { if (!changes.isEmpty()) listener.dispatch(changes); }
}
