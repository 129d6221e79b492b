/*
 * Makes the value store for an object whose properties belong to a group: a new, empty map that
 * Accessors.DEFAULT reads and writes.
 */
package unnamed;

import java.util.HashMap;

public final class ValueStoreFactory
{
	private ValueStoreFactory()
	{
	}

	public static Object create(PropertyGroup group)
	{
		return new HashMap();
	}
}
