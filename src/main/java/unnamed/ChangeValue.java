/*
 * The old and the new value of one key. A null old value means the key was added, a null new
 * value that it was removed.
 */
package unnamed;

public class ChangeValue
{
	private Object oldValue;
	private Object newValue;

	public ChangeValue(Object oldValue, Object newValue)
	{
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public Object getOldValue()
	{
		return oldValue;
	}

	/**
	 * Returns the new value.
	 */
	public Object getValue()
	{
		return newValue;
	}
}
