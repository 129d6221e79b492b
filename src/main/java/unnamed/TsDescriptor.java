/*
 * Enum property descriptor whose value type is the class named ts, with ts.values() as its
 * choices. The class is loaded once and cached in tsClass, and getTs and setTs cast and forward to
 * getValue and setValue. A missing class becomes NoClassDefFoundError.
 */
package unnamed;

public class TsDescriptor extends EnumProperty 
{
	public TsDescriptor(ContainerNode owner, String name, String desc, ValueAccessor accessor)
    {
        super(owner, name, TsDescriptor.tsClass == null ? (TsDescriptor.tsClass = TsDescriptor.loadClass("unnamed.ts")) : TsDescriptor.tsClass,desc, accessor, ts.values());
    }
    
    public ts getTs(Object component)
    {
        return (ts) getValue(component);
    }
    
    public void setTs(Object component, ts value)
    {
        setValue(component, value);
    }

    public static Class tsClass;
    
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
