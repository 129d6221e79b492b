/*
 * Binds one mouse event type, button and modifier set to a WindowAction. handleClick keeps only the
 * event's Shift, Ctrl, Meta and Alt flags, drops Alt on middle-button and Meta on right-button
 * events, and on an exact match runs the action on the source. It consumes the event if the
 * binding asks for it.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class MouseBinding implements ClickHandler, Serializable {
   private static final long serialVersionUID = 1L;
   /**
    * By default a plain middle-button click runs DefaultClickAction.
    */
   public static final ClickHandler DEFAULT = new MouseBinding(MouseEvent.BUTTON2, DefaultClickAction.INSTANCE);

   private int eventId, button, modifiers;
   private WindowAction action;
   private boolean consumeEvent;
   public MouseBinding(int button, WindowAction action) {
      this(MouseEvent.MOUSE_CLICKED, button, action);
   }
   public MouseBinding(int eventId, int button, WindowAction action) {
      this(eventId, button, 0, action, false);
   }
   public MouseBinding(int eventId, int button, int modifiers,
         WindowAction action, boolean consumeEvent) {
      this.eventId = eventId;
      this.button = button;
      this.modifiers = modifiers;
      this.action = action;
      this.consumeEvent = consumeEvent;
   }
   public void handleClick(MouseEvent event) {
      // An event consumed by an earlier binding reaches no later one.
      if (event.isConsumed()) return;
      int bindingMods = event.getModifiersEx() & (InputEvent.SHIFT_DOWN_MASK
            | InputEvent.CTRL_DOWN_MASK | InputEvent.META_DOWN_MASK
            | InputEvent.ALT_DOWN_MASK);
      // the middle and right buttons may also report Alt and Meta
      if (event.getButton() == MouseEvent.BUTTON2) {
         bindingMods &= ~InputEvent.ALT_DOWN_MASK;
      }
      if (event.getButton() == MouseEvent.BUTTON3) {
         bindingMods &= ~InputEvent.META_DOWN_MASK;
      }
      // The modifiers must be equal, not merely included: a binding with modifiers 0 ignores a
      // Shift-click, while an Alt middle-click reduces to 0 and matches DEFAULT.
      if (event.getID() == this.eventId && event.getButton() == this.button &&
            bindingMods == modifiers) {
         LayoutComponent source = (LayoutComponent)event.getSource();
         action.perform(source);
         if (consumeEvent) event.consume();
      }
   }
}
