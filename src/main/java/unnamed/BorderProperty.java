/*
 * Wraps a delegated property whose value type is the Swing Border interface. It resolves that
 * class once by name, caches it in a static field, and offers typed get and set helpers around the
 * generic value access.
 */
package unnamed;

import javax.swing.border.Border;

/**
 * A property whose values are borders.
 */
public class BorderProperty extends DelegatedProperty
{
	public BorderProperty(ContainerNode owner, String name, String description, 
		ValueAccessor accessor)
	{
		// The Border class is looked up on first construction and reused afterwards through the
		// static cache.
		super(
			owner,
			name,
			(borderClass == null ? 
				(borderClass = classForName("javax.swing.border.Border")) : 
				borderClass),
			description,
			accessor);
	}
	
	public Border getBorder(Object data)
	{
		// A stored value that is not a Border causes a ClassCastException here.
		return (Border)getValue(data);
	}
	
	public void setBorder(Object data, Border border)
	{
		setValue(data, border);
	}
	
	static public Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// Turns the checked lookup failure into an Error that keeps the same message.
			throw new NoClassDefFoundError(e.getMessage());
		}	
	}
	
	static public Class borderClass;
}
