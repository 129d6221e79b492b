/*
 * Property definition that hands reads, writes and state queries to a ValueAccessor, passing
 * itself and the target on each call.
 */
package unnamed;

public class DelegatedProperty extends PropertyDefinition
{
	private ValueAccessor accessor;

	public DelegatedProperty(ContainerNode parent, String name, Class type, String label, ValueAccessor accessor)
	{
		super(parent, name, type, label);
		this.accessor = accessor;
	}

	public void setValue(Object target, Object value)
	{
		super.setValue(target, value);
		accessor.write(this, target, value);
	}

	public Object getValue(Object target)
	{
		// Reads go only through the accessor, never through the superclass.
		return accessor.read(this, target);
	}

	public boolean isReadable(Object target)
	{
		return accessor.isReadable(this, target);
	}

	public void remove(Object target)
	{
		accessor.resetValue(this, target);
	}

	public boolean isWritable(Object target)
	{
		return accessor.isWritable(this, target);
	}
}
