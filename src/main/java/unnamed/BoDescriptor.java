/*
 * Property descriptor whose value type is the class named bo. The class is loaded by name once and
 * cached in boClass, and getBo and setBo cast and forward to the inherited getValue and setValue.
 * A missing class is rethrown as NoClassDefFoundError.
 */
package unnamed;

public class BoDescriptor extends DelegatedProperty 
{
	public BoDescriptor(ContainerNode owner, String name, String desc, ValueAccessor accessor)
    {
        super(owner, name, BoDescriptor.boClass == null ? (BoDescriptor.boClass = BoDescriptor.loadClass("unnamed.bo")) : BoDescriptor.boClass,desc, accessor);
    }
    
    public bo getBo(Object component)
    {
        return (bo) getValue(component);
    }
    
    public void setBo(Object component, bo value)
    {
        setValue(component, value);
    }

    public static Class boClass;
    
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
