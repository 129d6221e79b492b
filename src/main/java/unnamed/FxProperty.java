/*
 * Typed property for values of class fx, loaded by name on first construction and cached in
 * fxClass. getFx and setFx cast through the inherited getValue and setValue.
 */
package unnamed;

public class FxProperty extends DelegatedProperty {
  public static Class fxClass;

  public FxProperty(ContainerNode owner, String id, String name, ValueAccessor accessor) {
    super(owner, id, fxClass == null ? (fxClass = loadClass("unnamed.fx")) : fxClass,
        name, accessor);
  }

  public fx getFx(Object comp) {
    return (fx)getValue(comp);
  }

  public void setFx(Object comp, fx value) {
    setValue(comp, value);
  }

  public static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Turns the checked lookup failure into an unchecked error, so constructors need no throws
      // clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
