/*
 * A growable array of DockNode that supports append, indexed read, size and reset. reset makes the
 * list reusable without allocating a new array.
 */
package unnamed;

import java.io.Serializable;

/**
 * Most simple implementation of a minimal subset of the List interface.
 */
public final class ContextList extends BaseView implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private DockNode[] items;

	private int count;

	public ContextList() {
		this(10);
	}

	public ContextList(int initialCapacity) {
		items = new DockNode[initialCapacity];
	}

	public boolean add(DockNode object) {
		ensureCapacity(count + 1);
		items[count++] = object;
		return true;
	}
	
	/**
	 * Only the count is zeroed. Capacity is kept, and later adds overwrite the old slots from
	 * index 0.
	 */
	public void reset() {
		count = 0;
	}

	public DockNode get(int i) {
		// The index is checked with the inherited checkIndex before the array is read.
		checkIndex(i);
		return items[i];
	}

	public int size() {
		return count;
	}

	private void grow(final int threshold) {
		final DockNode newItems[] = new DockNode[threshold];
		System.arraycopy(items, 0, newItems, 0, count);
		items = newItems;
	}

	/**
	 * Doubles the needed size. With the default 10, the eleventh add allocates 22. Capacity
	 * survives reset, so a reused list seldom grows again.
	 */
	private void ensureCapacity(final int threshold) {
		if (items.length < threshold)
			grow(threshold << 1);
	}
}
