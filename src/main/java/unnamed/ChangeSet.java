/*
 * A change map: a hash map from key to ChangeValue that can also be read as a ValueConverter.
 * Being a java.util.Map, it can be handed on as the per-node map of a change map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChangeSet extends HashMap implements ValueConverter
{
	private static final long serialVersionUID = 1L;

	public Object lookup(Object key)
	{
		return get(key);
	}

	/**
	 * Returns a cursor that already stands on the first entry, if there is one. It walks the map
	 * itself, not a copy, so the map must not change during the walk.
	 */
	public StateHolder iterator()
	{
		final Iterator entries = entrySet().iterator();
		return new StateHolder()
		{
			private Map.Entry entry = entries.hasNext() ? (Map.Entry)entries.next() : null;

			public Object getKey()
			{
				return entry.getKey();
			}

			public Object getValue()
			{
				return entry.getValue();
			}

			public void advance()
			{
				entry = entries.hasNext() ? (Map.Entry)entries.next() : null;
			}

			public boolean hasNext()
			{
				return entry != null;
			}
		};
	}
}
