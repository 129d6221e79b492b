/*
 * Settings implementation whose create ignores its key and returns a new icon button from
 * ButtonFactory on every call.
 */
package unnamed;

import java.io.Serializable;

import javax.swing.AbstractButton;

public class ButtonCreator implements Settings, Serializable {
  private static final long serialVersionUID = 1l;

  public AbstractButton create(Object key) {
    return ButtonFactory.createIconButton(null, null, 0, null);
  }
}
