/*
 * An Integer-valued property, made through create. It keeps a display width in digits.
 */
package unnamed;

public class IntProperty extends DelegatedProperty
{
	private int digits;

	private IntProperty(ContainerNode owner, String name, String description, int digits, ValueAccessor accessor)
	{
		super(owner, name, Integer.class, description, accessor);
		this.digits = digits;
	}

	public static IntProperty create(ContainerNode owner, String name, String description, int digits, ValueAccessor accessor)
	{
		return new IntProperty(owner, name, description, digits, accessor);
	}
}
