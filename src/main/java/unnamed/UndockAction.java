/*
 * Singleton Undock action with an arrow icon that, when allowed, converts a component's location
 * to screen coordinates and passes it to performUndock.
 */
package unnamed;

import java.awt.Point;
import java.io.ObjectStreamException;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

/**
 * Action that undocks a layout component at its current screen location.
 */
public class UndockAction extends WindowAction
{
    private final static long serialVersionUID = 1L;

    public final static UndockAction INSTANCE = new UndockAction();
    private final static Icon icon = new ArrowIcon(10);

    private UndockAction()
    {

    }

    public Icon getIcon()
    {
        return icon;
    }

    public String getLabel()
    {
        return "Undock";
    }

    public boolean isEnabled(LayoutComponent component)
    {
        // component must be non-null, since canUndock is called directly. With no floating window the action
        // is enabled; otherwise the target's first child must differ from component and hold more than
        // one child.
        if (component.canUndock())
        {
            DropTarget target = DropTargets.floatingWindowOf(component);

            return target == null || (target.getChildCount() > 0 && target.getChild(0) != component && target.getChild(0).getChildCount() > 1);
        }

        return false;
    }

    public void perform(LayoutComponent component)
    {
        if (isEnabled(component))
        {
            Point p = component.getLocation();
            // getLocation is relative to the parent, so the point is converted in place to screen
            // coordinates before the lookup; a hidden tab's view has no Swing parent, so its tab window is used.
            SwingUtilities.convertPointToScreen(p, component.getParent() != null ? component.getParent() : component.getParentNode());
            component.performUndock(p);
        }
    }

    public Object readResolve() throws ObjectStreamException
    {
        return INSTANCE;
    }
}
