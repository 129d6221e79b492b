/*
 * Enumeration property whose value type is the class named pL, loaded on first construction and
 * cached in a static field. Its allowed values come from pL.getValues(), and the typed accessors
 * cast through the base getValue and setValue.
 */
package unnamed;

public class PLProperty extends EnumProperty
{
  public static Class pLClass;

  public PLProperty(
      ContainerNode owner,
      String name,
      String title,
      ValueAccessor accessor)
  {
    super(
        owner,
        name,
        (pLClass == null)
        ? (pLClass = loadClass("unnamed.pL"))
        : pLClass,
        title,
        accessor,
        pL.getValues());
  }

  public pL getPL(Object o)
  {
    return (pL)getValue(o);
  }

  public void setPL(Object o, pL pl)
  {
    setValue(o, pl); 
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
