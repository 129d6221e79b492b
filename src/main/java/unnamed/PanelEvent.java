/*
 * EventObject that carries the ParentContainer a notification concerns, alongside the usual
 * source.
 */
package unnamed;

import java.util.EventObject;

/**
 * An event that wraps a panel.
 */
public class PanelEvent extends EventObject
{
    private ParentContainer panel;

    /**
     * Constructs a panel event for the given panel.
     */
    public PanelEvent(Object source, ParentContainer panel)
    {
        // EventObject throws IllegalArgumentException for a null source; the panel itself may be
        // null.
        super(source);
        this.panel = panel;
    }

    /**
     * Returns the panel for this event.
     */
    public ParentContainer getPanel()
    {
        return panel;
    }
}
