/*
 * Singleton action labeled Minimize with a bottom-line icon that dismisses the given component
 * when it is droppable and has no locked ancestor.
 */
package unnamed;

import java.io.ObjectStreamException;

import javax.swing.Icon;

/**
 * Action that dismisses a layout component when it is not locked and is
 * droppable.
 */
public final class MinimizeAction extends WindowAction
{
    private final static long serialVersionUID = 1L;

    public final static MinimizeAction INSTANCE = new MinimizeAction();
    private final static Icon icon = new BottomLineIcon(10);

    private MinimizeAction()
    {

    }

    public String getLabel()
    {
        return "Minimize";
    }

    public Icon getIcon()
    {
        return icon;
    }

    public boolean isEnabled(LayoutComponent component)
    {
        return component != null && !component.isMinimized() && component.canMinimize();
    }

    public void perform(LayoutComponent component)
    {
        try
        {
            if (isEnabled(component))
            {
                // An ActionException thrown by minimize is caught and dropped, so perform
                // returns normally in that case.
                component.minimize();
            }
        } catch (ActionException ae)
        {

        }
    }

    public Object readResolve() throws ObjectStreamException
    {
        // Deserialization hands back the shared INSTANCE, so a deserialized copy is replaced by
        // the singleton.
        return INSTANCE;
    }
}
