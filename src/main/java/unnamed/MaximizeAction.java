/*
 * Singleton "Maximize" action with a shared icon. It applies only to a movable component whose
 * tab window, found through DropTargets, exists, is movable and is not the active owner.
 * Performing it calls maximize on that state.
 */
package unnamed;

import java.io.ObjectStreamException;

import javax.swing.Icon;

public final class MaximizeAction extends WindowAction {
   private static final long serialVersionUID = 1L;
   public static final MaximizeAction INSTANCE = new MaximizeAction();
   private static final Icon icon = new IconImpl(10);
   private MaximizeAction() {
   }
   public Icon getIcon() {
      return icon;
   }
   public String getLabel() {
      return "Maximize";
   }
   public boolean isEnabled(LayoutComponent component) {
      if (!component.canMaximize()) return false;
      FrameState state = DropTargets.tabWindowOf(component);
      return state != null && !state.isMaximized() && state.canMaximize();
   }
   public void perform(LayoutComponent component) {
      try {
         FrameState state = DropTargets.tabWindowOf(component);
         // The conditions are checked again, so a call made without isEnabled does nothing when
         // they fail.
         if (state != null && !state.isMaximized() && state.canMaximize()) {
            state.maximize();
         }
      } catch (ActionException e) {
      }
   }
   /**
    * Deserialized copies resolve to INSTANCE.
    */
   public Object readResolve() throws ObjectStreamException {
      return INSTANCE;
   }
}
