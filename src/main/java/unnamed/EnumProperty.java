/*
 * A property whose value is one of a fixed array of choices. cloneValues hands out a copy, so the
 * property's own array cannot be changed from outside.
 */
package unnamed;

public class EnumProperty extends DelegatedProperty
{
	private Object[] values;

	public EnumProperty(ContainerNode owner, String name, Class type, String description, ValueAccessor accessor, Object[] values)
	{
		super(owner, name, type, description, accessor);
		this.values = values;
	}

	public Object[] cloneValues()
	{
		return values.clone();
	}
}
