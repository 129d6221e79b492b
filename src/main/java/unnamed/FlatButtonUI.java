/*
 * Button UI that shares one instance across all buttons. The empty installDefaults skips the basic
 * defaults such as font, colors, border and margin.
 */
package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

public class FlatButtonUI extends BasicButtonUI {
   private static final FlatButtonUI INSTANCE = new FlatButtonUI(); 
   
   public FlatButtonUI() {
   }
   public static ComponentUI createUI(JComponent c) {
      return INSTANCE;
   }
   public void installDefaults(AbstractButton b) {
   }
}
