/*
 * Typed property holding java.awt.Color values. The Class object is loaded by name on first
 * construction and cached in colorClass. getColor and setColor cast through the inherited getValue
 * and setValue.
 */
package unnamed;

import java.awt.Color;

public class ColorProperty extends DelegatedProperty {
  public static Class colorClass;

  public ColorProperty(ContainerNode owner, String id, String name, ValueAccessor accessor) {
    super(owner, id, colorClass == null ? (colorClass =
        loadClass("java.awt.Color")) : colorClass, name, accessor);
  }

  public Color getColor(Object comp) {
    return (Color)getValue(comp);
  }

  public void setColor(Object comp, Color value) {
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
