/*
 * A String-valued property.
 */
package unnamed;

/**
 * A delegated property whose values have the type String.class, reached through the given
 * accessor.
 */
public class TextProperty extends DelegatedProperty
{
	public TextProperty(ContainerNode owner, String name, String description, ValueAccessor accessor)
	{
		super(owner, name, String.class, description, accessor);
	}
}
