/*
 * Overlay with no layout manager that holds one component at the bounds its caller sets, and
 * enables mouse, motion, wheel and key events on itself.
 */
package unnamed;

import java.awt.AWTEvent;
import java.awt.LayoutManager;

import javax.swing.JComponent;

public class OverlayPanel extends BoxPanel
{
  public OverlayPanel(JComponent contentComponent)
  {
    super((LayoutManager)null);

    add(contentComponent);

    enableEvents(
        AWTEvent.MOUSE_EVENT_MASK |
        AWTEvent.MOUSE_MOTION_EVENT_MASK |
        AWTEvent.KEY_EVENT_MASK |
        AWTEvent.MOUSE_WHEEL_EVENT_MASK);
  }
}
