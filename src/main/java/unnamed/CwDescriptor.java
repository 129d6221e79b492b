/*
 * Enum property descriptor whose value type is the class named cW, with choices taken from the
 * caller's modes array. The class is loaded once and cached in cwClass, and getCw and setCw cast
 * and forward to getValue and setValue. A missing class becomes NoClassDefFoundError.
 */
package unnamed;

public class CwDescriptor extends EnumProperty 
{
	public CwDescriptor(ContainerNode owner, String name, String desc, ValueAccessor accessor, cW[] modes)
    {
        super(owner, name, CwDescriptor.cwClass == null ? (CwDescriptor.cwClass = CwDescriptor.loadClass("unnamed.cW")) : CwDescriptor.cwClass,desc, accessor, modes);
    }
    
    public cW getCw(Object component)
    {
        return (cW) getValue(component);
    }
    
    public void setCw(Object component, cW value)
    {
        setValue(component, value);
    }

    public static Class cwClass;
    
    public static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
}
