/*
 * Base of the property definitions: a named, described and typed property of some group. It
 * checks values against its type before they are set; null always passes. Subclasses read,
 * store and remove the values.
 */
package unnamed;

public abstract class PropertyDefinition implements PropertyAccessor
{
	private ContainerNode parent;
	private String name;
	private Class type;
	private String description;

	public PropertyDefinition(ContainerNode parent, String name, Class type, String description)
	{
		this.parent = parent;
		this.name = name;
		this.type = type;
		this.description = description;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description;
	}

	public Class getType()
	{
		return type;
	}

	public ContainerNode getHandler()
	{
		return parent;
	}

	public boolean isValid(Object value)
	{
		return getType().isInstance(value);
	}

	/**
	 * Only checks the value: a non-null value that isValid rejects throws ConstraintException.
	 */
	public void setValue(Object target, Object value)
	{
		if (value != null && !isValid(value))
			throw new ConstraintException("Invalid value for " + name + ": " + value);
	}

	public abstract Object getValue(Object target);
}
