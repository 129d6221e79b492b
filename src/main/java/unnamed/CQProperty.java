/*
 * Enumeration property whose value type is the class named cQ, loaded on first construction and
 * cached in a static field. Its allowed values come from cQ.getValues(), and the typed accessors
 * cast through the base getValue and setValue.
 */
package unnamed;

public class CQProperty extends EnumProperty
{
  public static Class cQClass;

  public CQProperty(
      ContainerNode owner,
      String name,
      String title,
      ValueAccessor accessor)
  {
    super(
        owner,
        name,
        (cQClass == null)
        ? (cQClass = loadClass("unnamed.cQ"))
        : cQClass,
        title,
        accessor,
        cQ.getValues());
  }

  public cQ getCQ(Object o)
  {
    return (cQ)getValue(o);
  }

  public void setCQ(Object o, cQ cq)
  {
    setValue(o, cq); 
  }

  public static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // A missing class surfaces as an unchecked error, so the constructor needs no throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
