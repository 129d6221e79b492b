/*
 * Forwards node events to a delegate and keeps the added ones, at most maxEventCount of them. When
 * a new event would exceed the limit, the oldest kept event is dropped and reported as removed.
 */
package unnamed;

import java.util.ArrayList;

public class EventQueue {
	private final NodeListener delegate;
	private final int maxEventCount;
	private final ArrayList events = new ArrayList();

	public EventQueue(NodeListener delegate, int maxEventCount) {
		this.delegate = delegate;
		this.maxEventCount = maxEventCount;
	}

	public void add(Event event) {
		delegate.onAdded(event);
		events.add(event);

		while (events.size() > Math.max(0, maxEventCount)) {
			delegate.onRemoved((Event) events.remove(0));
		}
	}

	public void add(DragItem item) {
		add(new Event(item));
	}

	public void remove(Event event) {
		delegate.onRemoved(event);

		// Forgets the kept event for the same item, which may be another Event object.
		for (int i = 0; i < events.size(); i++) {
			Event kept = (Event) events.get(i);

			if (kept == event || kept.getItem() == event.getItem()) {
				events.remove(i);
				break;
			}
		}
	}
}
