/*
 * Property descriptor whose value type is the class named jm. The class is loaded by name once and
 * cached in jmClass, and getJm and setJm cast and forward to the inherited getValue and setValue.
 * A missing class is rethrown as NoClassDefFoundError.
 */
package unnamed;

public class JmDescriptor extends DelegatedProperty 
{
	public JmDescriptor(ContainerNode owner, String name, String desc, ValueAccessor accessor)
    {
        super(owner, name, JmDescriptor.jmClass == null ? (JmDescriptor.jmClass = JmDescriptor.loadClass("unnamed.jm")) : JmDescriptor.jmClass,desc, accessor);
    }
    
    public jm getJm(Object component)
    {
        return (jm) getValue(component);
    }
    
    public void setJm(Object component, jm value)
    {
        setValue(component, value);
    }

    public static Class jmClass;
    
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
