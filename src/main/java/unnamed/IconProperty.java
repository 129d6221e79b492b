/*
 * Delegated property whose value type is javax.swing.Icon; setIcon and getIcon wrap the inherited
 * setValue and getValue with Icon typing.
 */
package unnamed;

import javax.swing.Icon;

/**
 * A delegated property of type <code>Icon</code>, with convenience methods to
 * set and get the icon of an object.
 */
public class IconProperty extends DelegatedProperty
{
    /**
     * Filled on the first construction and reused afterwards, so Class.forName normally runs once.
     */
    private static Class iconClass;

    /**
     * Constructs an <code>Icon</code> type delegated property.
     * 
     *@param owner
     *            The container object that holds the property
     *@param name
     *            The displayed name of the property
     *@param description
     *            The description of the property
     *@param access
     *            The value accessor of the property
     */
    public IconProperty(ContainerNode owner, String name,
										String description, ValueAccessor access)
    {
	// The lookup sits inside the super call's arguments because no statement may run before super
	// in a constructor.
	super(owner, name, iconClass ==
				null ? (iconClass = loadClass(
                        "javax.swing.Icon")) : iconClass, description, access);
    }

    /**
     * Sets the icon of the given object.
     * 
     *@param object
     *            The object to operate on
     *@param property
     *            The icon or null
     */
    public void setIcon(Object object, Icon property)
    {
	setValue(object, property);
    }

    /**
     * Gets the icon of the given object.
     * 
     *@param object
     *            The object to operate on
     *@return The icon or null
     */
    public Icon getIcon(Object object)
    {
	// The cast throws ClassCastException if the stored value is not an Icon; a null value comes
	// back as null.
	return (Icon) getValue(object);
    }
    
    private static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            // Rethrowing as an Error keeps the constructor free of checked exceptions.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
