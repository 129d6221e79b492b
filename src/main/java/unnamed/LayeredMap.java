/*
 * Combines an ordered list of observable items into one layered map, where for each key the value
 * of the lowest-indexed item that has one wins. While the listener is active, each item carries a
 * wrapper ChangeListener kept at the same index in wrappers. Inserts, removals and item changes
 * become a ChangeSet of old and new effective values, which is dispatched. onActivate registers
 * the wrappers and onDeactivate unregisters them.
 */
package unnamed;

import java.util.ArrayList;

public class LayeredMap extends EventSource
{
	private ItemCollection items = new ItemCollection();
	/**
	 * Parallel to items: entry i is the listener registered on item i; it is null after
	 * onDeactivate.
	 */
	private ArrayList wrappers;

	public void onActivate()
	{
		wrappers = new ArrayList(items.size() + 2);
		for(int i = 0; i < items.size(); i++)
			attach(i);
	}

	public void onDeactivate()
	{
		// Runs from the end so that removing wrapper i never shifts the wrappers still waiting to
		// be detached.
		for(int i = items.size() - 1; i >= 0; i--)
			detach(i);
		wrappers = null;
	}

	// Returns the first value found for the key in the items from (inclusive) to to (exclusive).
	private Object findValue(Object key, int from, int to)
	{
		// An empty range (from >= to), or a key that no item in the range holds, yields null.
		return items.find(key, from, to);
	}

	public int indexOf(ValueConverter converter)
	{
		return items.indexOf(converter);
	}

	public void insert(int index, ObservableMap item)
	{
		items.add(index, item);
		if(getListener().isActive())
		{
			attach(index);

			ChangeSet changes = new ChangeSet();
			StateHolder entries = item.iterator();
			while(entries.hasNext())
			{
				// Only keys not shadowed by an earlier item are reported, and the old value is the
				// one the new item now hides. Example: with A(k=1) and B(k=2), inserting C(k=3) at
				// 0 reports k from 1 to 3, while inserting it at 1 reports nothing.
				if(findValue(entries.getKey(), 0, index) == null)
				{
					Object value = entries.getValue();
					changes.put(entries.getKey(), new ChangeValue(findValue(entries.getKey(), index + 1, size()), value));
				}
				entries.advance();
			}

			dispatch(changes);
		}
	}

	private void attach(int index)
	{
		if(wrappers == null)
		{
			wrappers = new ArrayList(index + 2);
		}

		final ObservableMap observable = getItem(index);
		// Forwards changes of the item for keys not already provided by an earlier item.
		ChangeListener listener = new ChangeListener()
		{
			private final ObservableMap source;
			private final LayeredMap outer;

			{
				outer = LayeredMap.this;
				source = observable;
			}

			public void onChange(ChangeSource changeSource, Object event)
			{
				ValueConverter converter = (ValueConverter)event;
				ChangeSet changes = new ChangeSet();
				// The position is looked up on every event because inserts and removals shift item
				// indices.
				int position = outer.indexOf(source);
				StateHolder entries = converter.iterator();

				while(entries.hasNext())
				{
					if(outer.findValue(entries.getKey(), 0, position) == null)
					{
						ChangeValue change = (ChangeValue)entries.getValue();
						// An added key (old null) takes the next later item's value as its old
						// value, and a removed key (new null) takes it as its new value; when both
						// are set, the change passes through unchanged.
						ChangeValue forwarded = change.getOldValue() == null ? new ChangeValue(outer.findValue(entries.getKey(), position + 1, outer.size()), change.getValue()) : (change.getValue() == null ? new ChangeValue(change.getOldValue(), outer.findValue(entries.getKey(), position + 1, outer.size())) : change);
						changes.put(entries.getKey(), forwarded);
					}
					entries.advance();
				}

				outer.dispatch(changes);
			}
		};
		wrappers.add(index, listener);
		observable.getNotifier().addListener(listener);
	}

	private void detach(int index)
	{
		// Must run while the item is still in items, because both lookups go by index.
		this.getItem(index).getNotifier().removeListener((ChangeListener)this.wrappers.get(index));
		this.wrappers.remove(index);
	}

	public int size()
	{
		return this.items.size();
	}

	public void removeAt(int index)
	{
		if(this.getListener().isActive())
		{
			this.detach(index);
		}

		ValueConverter converter = this.items.remove(index);
		if(this.getListener().isActive())
		{
			ChangeSet changes = new ChangeSet();
			StateHolder entries = converter.iterator();

			while(entries.hasNext())
			{
				if(this.findValue(entries.getKey(), 0, index) == null)
				{
					Object value = entries.getValue();
					// After the removal, index points at the following item, so the new value is
					// what the next later provider exposes, or null.
					changes.put(entries.getKey(), new ChangeValue(value, this.findValue(entries.getKey(), index, this.size())));
				}

				entries.advance();
			}

			this.dispatch(changes);
		}

	}

	public Object lookup(Object key)
	{
		return this.items.lookup(key);
	}

	public boolean isEmpty()
	{
		return this.items.isEmpty();
	}

	public ObservableMap getItem(int i)
	{
		return (ObservableMap)this.items.get(i);
	}

	public StateHolder iterator()
	{
		return this.items.iterator();
	}
}
