/*
 * Ordered layers of maps read as one map: for each key the first layer that holds a value wins.
 * Layers are found by identity.
 */
package unnamed;

import java.util.ArrayList;

public class ItemCollection implements ValueConverter
{
	private ArrayList layers = new ArrayList();

	public void add(int index, ValueConverter layer)
	{
		layers.add(index, layer);
	}

	public ValueConverter get(int index)
	{
		return (ValueConverter)layers.get(index);
	}

	public ValueConverter remove(int index)
	{
		return (ValueConverter)layers.remove(index);
	}

	public int indexOf(ValueConverter layer)
	{
		for (int i = 0; i < layers.size(); i++)
			if (layers.get(i) == layer)
				return i;
		return -1;
	}

	public int size()
	{
		return layers.size();
	}

	public Object lookup(Object key)
	{
		return find(key, 0, layers.size());
	}

	// The first value for the key in the layers from (inclusive) to to (exclusive), or null.
	Object find(Object key, int from, int to)
	{
		for (int i = from; i < to; i++)
		{
			Object value = get(i).lookup(key);
			if (value != null)
				return value;
		}
		return null;
	}

	public boolean isEmpty()
	{
		for (int i = 0; i < layers.size(); i++)
			if (!get(i).isEmpty())
				return false;
		return true;
	}

	/**
	 * Walks the layers in order and gives each key once, from the first layer that holds it.
	 */
	public StateHolder iterator()
	{
		return new StateHolder()
		{
			private int layer = -1;
			private StateHolder entries;

			{
				skip();
			}

			// Moves to the next entry that no earlier layer shadows.
			private void skip()
			{
				while (true)
				{
					while (entries == null || !entries.hasNext())
					{
						if (++layer >= layers.size())
						{
							entries = null;
							return;
						}
						entries = get(layer).iterator();
					}
					if (entries.getValue() != null && find(entries.getKey(), 0, layer) == null)
						return;
					entries.advance();
				}
			}

			public Object getKey()
			{
				return entries.getKey();
			}

			public Object getValue()
			{
				return entries.getValue();
			}

			public void advance()
			{
				entries.advance();
				skip();
			}

			public boolean hasNext()
			{
				return entries != null;
			}
		};
	}
}
