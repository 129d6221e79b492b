/*
 * A change map with a single entry, as EventSource.post sends it. It is never empty.
 */
package unnamed;

public class ChangeNotice implements ValueConverter
{
	private Object key;
	private Object value;

	public ChangeNotice(Object key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	public Object lookup(Object k)
	{
		return (k == null ? key == null : k.equals(key)) ? value : null;
	}

	public boolean isEmpty()
	{
		return false;
	}

	public StateHolder iterator()
	{
		return new StateHolder()
		{
			private boolean done;

			public Object getKey()
			{
				return key;
			}

			public Object getValue()
			{
				return value;
			}

			public void advance()
			{
				done = true;
			}

			public boolean hasNext()
			{
				return !done;
			}
		};
	}
}
