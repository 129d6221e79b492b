/*
 * Property definition that hands reads, writes and state queries to a ValueAccessor, passing
 * itself and the target on each call.
 */
package unnamed;

public class DelegatedProperty extends PropertyDefinition
{
	private ValueAccessor handler;

	public DelegatedProperty(ContainerNode parent, String name, Class type, String label, ValueAccessor handler)
	{
		super(parent, name, type, label);
		this.handler = handler;
	}

	public void setValue(Object target, Object value)
	{
		super.setValue(target, value);
		handler.write(this, target, value);
	}

	public Object getValue(Object target)
	{
		// Reads go only through the handler, never through the superclass.
		return handler.read(this, target);
	}

	public boolean isReadable(Object target)
	{
		return handler.isReadable(this, target);
	}

	public void remove(Object target)
	{
		handler.resetValue(this, target);
	}

	public boolean isWritable(Object target)
	{
		return handler.isWritable(this, target);
	}
}
