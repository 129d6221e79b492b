/*
 * A growable array of Item that supports append, indexed read and size, with no removal.
 */
package unnamed;

import java.io.Serializable;

/**
 * Most simple implementation of a minimal subset of the List interface.
 */
public final class ItemArray extends BaseView implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private Item[] items;

	private int count;

	public ItemArray() {
		this(10);
	}

	public ItemArray(int initialCapacity) {
		items = new Item[initialCapacity];
	}

	public boolean add(Item object) {
		ensureCapacity(count + 1);
		items[count++] = object;
		return true;
	}

	public Item get(int i) {
		checkIndex(i);
		// The index is checked with the inherited checkIndex before the array is read.
		return items[i];
	}

	public int size() {
		return count;
	}

	private void grow(final int threshold) {
		final Item newItems[] = new Item[threshold];
		System.arraycopy(items, 0, newItems, 0, count);
		items = newItems;
	}

	/**
	 * Grows to twice the needed size. With the default capacity of 10, the eleventh add needs 11
	 * and allocates 22. With capacity 0, the first add allocates 2.
	 */
	private void ensureCapacity(final int threshold) {
		if (items.length < threshold)
			grow(threshold << 1);
	}
}
