/*
 * Keeps one TabModel attached to at most one item's tabbed panel model, tracked by the attached flag.
 * onAdded and onRemoved mirror each other: in automatic mode they hook a drag listener that
 * attaches on entering and detaches on leaving, while in manual mode each added item is registered
 * at once. Both modes also add and remove extraListener on each item.
 */
package unnamed;

/**
 * Attaches a tab model to the tabbed panel of added items, either directly or
 * automatically as items are dragged in and out.
 */
public class AutoRegistrar implements NodeListener
{
    private TabModel model;
    private LayoutListener extraListener;
    /**
     * True while the model is attached; register and unregister flip it so attach and detach
     * alternate.
     */
    private boolean attached = false;
    /** The panel whose model holds the attached model; only its unregister detaches it. */
    private TabbedPanel holder;
    private boolean autoRegister;
    private DragListenerBase dragListener = new DragListenerBase()
    {
        public void onHighlighted(Link link)
        {
            // Entering attaches the model to the new tab's panel; exiting detaches
            // it from the old tab's panel.
            if (link.getNewTab() != null && autoRegister)
            {
                register(link.getNewTab().getTabbedPanel());
            }
        }
        
        public void onDehighlighted(Link link)
        {
            if (link.getOldTab() != null && autoRegister)
            {
                unregister(link.getOldTab().getTabbedPanel());
            }
        }
    };
    
    public AutoRegistrar()
    {
        this(new LayoutListener(), new TabModel());
    }

    /**
     * @param extraListener A <code>LayoutListener</code> instance to
     * register
     * @param model A <code>TabModel</code> instance to register
     */
    public AutoRegistrar(LayoutListener extraListener, TabModel model)
    {
        this(extraListener, model, false);
    }

    /**
     * @param extraListener A <code>LayoutListener</code> instance to
     * register
     * @param model A <code>TabModel</code> instance to register
     * @param manual If true, the model is registered directly instead of
     * following drag events
     */
    public AutoRegistrar(LayoutListener extraListener, TabModel model,
                         boolean manual)
    {
        this.autoRegister = !manual;
        this.extraListener = extraListener;
        this.model = model;
    }

    /**
     * Called when an item has been added to a node
     * @param event The node event of the operation
     */
    public void onAdded(final Event event)
    {
        // The event item must be a DragItem, or the cast throws ClassCastException.
        DragItem item = (DragItem) event.getItem();
        
        if (autoRegister)
        {
            item.addListener(dragListener);
            
            // In automatic mode only an item that is already docked is registered now; others wait
            // for a drag entry.
            if (item.isDocked())
            {
                register(item.getTabbedPanel());
            }
        }
        else
        {
            register(item.getTabbedPanel());
        }
        
        item.getProperties().addLayoutListener(extraListener);
    }

    /**
     * Called when an item has been removed from a node
     * @param event The node event of the operation
     */
    public void onRemoved(Event event)
    {
        DragItem item = (DragItem) event.getItem();
        unregister(item.getTabbedPanel());
        
        if (autoRegister)
        {
            item.removeListener(dragListener);
        }
        
        item.getProperties().removeLayoutListener(extraListener);
    }

    /**
     * Attaches the model to the panel's model, unless it is attached already
     */
    private void register(TabbedPanel panel)
    {
        // Example: items A and B are added docked; A's panel gets the model and sets the attached flag, so
        // B's register does nothing.
        if (!attached)
        {
            panel.getModel().attach(model);
            holder = panel;
            attached = true;
        }
    }

    /**
     * Detaches the model again if this panel holds it
     */
    private void unregister(TabbedPanel panel)
    {
        if (attached && panel == holder)
        {
            panel.getModel().detach(model);
            holder = null;
            attached = false;
        }
    }
}
