/*
 * An Integer-valued property, made through create. The display width in digits that create takes
 * is not kept, as nothing reads it.
 */
package unnamed;

public class IntProperty extends DelegatedProperty
{
	private IntProperty(ContainerNode owner, String name, String description, int digits, ValueAccessor accessor)
	{
		super(owner, name, Integer.class, description, accessor);
	}

	public static IntProperty create(ContainerNode owner, String name, String description, int digits, ValueAccessor accessor)
	{
		return new IntProperty(owner, name, description, digits, accessor);
	}
}
