/*
 * Shared color source that returns a component's own background, or the UIManager "control" color
 * when that background is null. Each call reads the component again, so later background changes
 * are picked up.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.io.ObjectStreamException;

import javax.swing.UIManager;

public class BackgroundResolver extends BaseColorSource {
   private static final long serialVersionUID = 1L;
   public static final BackgroundResolver INSTANCE = new BackgroundResolver();
   private BackgroundResolver() {
   }
   public Color getColor(Component component) {
      Color color = component.getBackground();
      return color == null ? UIManager.getColor("control") : color;
   }
   // Keeps the shared instance when deserialized
   public Object readResolve() throws ObjectStreamException {
      return INSTANCE;
   }
}
