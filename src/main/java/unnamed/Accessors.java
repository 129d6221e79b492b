/*
 * Shared value accessors. DEFAULT keeps the values in the store made by ValueStoreFactory.create, a map
 * keyed by property definition. A target that is itself a ValueAccessor, such as a settings node
 * that stores and announces its own values, is handed each call instead.
 */
package unnamed;

import java.util.Map;

public final class Accessors
{
	public static final ValueAccessor DEFAULT = new ValueAccessor()
	{
		public Object read(DelegatedProperty property, Object target)
		{
			if (target instanceof ValueAccessor)
				return ((ValueAccessor)target).read(property, target);
			return ((Map)target).get(property);
		}

		public void write(DelegatedProperty property, Object target, Object value)
		{
			if (target instanceof ValueAccessor)
				((ValueAccessor)target).write(property, target, value);
			else
				((Map)target).put(property, value);
		}

		public void resetValue(DelegatedProperty property, Object target)
		{
			if (target instanceof ValueAccessor)
				((ValueAccessor)target).resetValue(property, target);
			else
				((Map)target).remove(property);
		}

		public boolean isReadable(DelegatedProperty property, Object target)
		{
			if (target instanceof ValueAccessor)
				return ((ValueAccessor)target).isReadable(property, target);
			return target instanceof Map;
		}

		public boolean isWritable(DelegatedProperty property, Object target)
		{
			if (target instanceof ValueAccessor)
				return ((ValueAccessor)target).isWritable(property, target);
			return true;
		}
	};

	private Accessors()
	{
	}
}
