/*
 * Base of the fixed constant sets: each constant holds an int index and a label. toString gives
 * the label, and a constant read back from a stream resolves to the one already loaded with the
 * same class and index, so constants compare with ==.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

public abstract class LabeledEnum implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * The first constant built for each class and index, keyed by "class name:index".
	 */
	private static final HashMap constants = new HashMap();

	private int index;
	private String label;

	protected LabeledEnum(int index, String label)
	{
		this.index = index;
		this.label = label;
		String key = keyOf(getClass(), index);
		synchronized (constants)
		{
			if (!constants.containsKey(key))
				constants.put(key, this);
		}
	}

	private static String keyOf(Class c, int index)
	{
		return c.getName() + ":" + index;
	}

	public int getIndex()
	{
		return index;
	}

	public String toString()
	{
		return label;
	}

	protected Object readResolve() throws ObjectStreamException
	{
		Object constant;
		synchronized (constants)
		{
			constant = constants.get(keyOf(getClass(), index));
		}
		return constant == null ? this : constant;
	}
}
