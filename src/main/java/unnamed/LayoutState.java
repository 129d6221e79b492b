/*
 * Mutable scratch state for a layout pass: setContainer captures a TabbedPanel, its model's
 * orientation and its inner size, while callers fill the two item lists and update gap, offset,
 * hovered index and the hover and drop targets. reset returns everything to empty or null so one
 * instance can be reused.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;

/**
 * Holds layout state: two item lists, the container and its inner size, the
 * container's layout, a gap, an offset, the most recently hovered index and
 * the hover and drop targets.
 *
 */
public class LayoutState
{
    /**
     * The lists are final and handed out directly by their getters, so callers edit them in place
     * and reset clears the same lists earlier callers still hold.
     */
    private final ArrayList items = new ArrayList();
    private final ArrayList floatingItems = new ArrayList();
    private TabbedPanel container;
    private Orientation layoutManager;
    private int gap;
    private int offset;
    private int index;
    private Dimension containerSize;
    private ParentContainer hoverTarget;
    private ParentContainer dropTarget;

    public LayoutState()
    {
        // Calling reset here makes a new object identical to a reset one, with index -1.
        this.reset();
    }

    /**
     * Resets the layout state to default values and the arrays to empty.
     */
    public void reset()
    {
        this.items.clear();
        this.floatingItems.clear();
        this.container = null;
        this.layoutManager = null;
        this.gap = 0;
        this.offset = 0;
        // -1 marks that no candidate has been hovered yet.
        this.index = -1;
        this.containerSize = null;
        this.hoverTarget = null;
        this.dropTarget = null;
    }
    
    public ArrayList getItems()
    {
        return this.items;
    }

    public ArrayList getFloatingItems()
    {
        return this.floatingItems;
    }
    
    /**
     * Returns the layout of the current container.
     */
    public Orientation getLayout()
    {
        return layoutManager;
    }
    
    public TabbedPanel getContainer()
    {
        return container;
    }
    
    /**
     * Sets the container and takes over its layout and its size without
     * insets.
     */
    public void setContainer(TabbedPanel container)
    {
        this.container = container;
        this.layoutManager = container.getModel().getOrientation();
        // The size is a snapshot taken now; later resizing is not reflected until setContainer is
        // called again. container must be non-null.
        this.containerSize = SizeUtil.subtractInsets(container.getSize(), container.getInsets());
    }
    
    public Dimension getContainerSize()
    {
        return containerSize;
    }
    
    public int getWidth()
    {
        // containerSize is null until setContainer has run, so getWidth, getHeight and hasContent
        // need a container set first.
        return containerSize.width;
    }
    
    public int getHeight()
    {
        return containerSize.height;
    }
    
    /**
     * Returns true if the layout has content.
     */
    public boolean hasContent()
    {
        return !layoutManager.isEmpty();
    }
    
    /**
     * Returns the index of the most recently hovered over candidate.
     */
    public int getIndex()
    {
        return this.index;
    }
    
    /**
     * Sets the index of the most recently hovered over candidate.
     */
    public void setIndex(int index)
    {
        this.index = index;
    }
    
    /**
     * Returns the item count.
     */
    public int getItemCount()
    {
        return this.items.size();
    }
    
    public int getGap()
    {
        return this.gap;
    }
    
    public void setGap(int gap)
    {
        this.gap = gap;
    }
    
    public int getOffset()
    {
        return this.offset;
    }
    
    public void setOffset(int offset)
    {
        this.offset = offset;
    }
    
    public ParentContainer getDropTarget()
    {
        return this.dropTarget;
    }
    
    /**
     * Set or remove (set to null) the current drop target.
     */
    public void setDropTarget(ParentContainer dropTarget)
    {
        this.dropTarget = dropTarget;
    }
    
    public ParentContainer getHoverTarget()
    {
        return this.hoverTarget;
    }
    
    public void setHoverTarget(ParentContainer hoverTarget)
    {
        this.hoverTarget = hoverTarget;
    }
}
