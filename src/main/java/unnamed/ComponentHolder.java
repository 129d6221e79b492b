/*
 * Pairs a replaceable component with a SizePolicy and reports the component's minimum, maximum and
 * preferred sizes passed through LayoutUtil.addInsets with the policy's insets.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;

/**
 * Holds a component together with its size policy.
 */
public class ComponentHolder
{
    private Component component;
    /**
     * Must be non-null before any size getter is called, since all three read its insets.
     */
    private SizePolicy sizePolicy;

    /**
     * Constructs a component holder with a provided component and
     * corresponding size policy
     * 
     * @param component
     *            The component to get size properties for
     * @param sizePolicy
     *            The size information intended for the component
     */
    public ComponentHolder(Component component, SizePolicy sizePolicy)
    {
        this.component = component;
        this.sizePolicy = sizePolicy;
    }

    /**
     * @return Returns the component.
     */
    public Component getComponent()
    {
        return component;
    }

    /**
     * @return Returns the sizePolicy.
     */
    public SizePolicy getSizePolicy()
    {
        return sizePolicy;
    }

    /**
     * @param sizePolicy
     *            The sizePolicy to set.
     */
    public void setSizePolicy(SizePolicy sizePolicy)
    {
        // The new policy takes effect on the next size query, since sizes are computed on each
        // call.
        this.sizePolicy = sizePolicy;
    }

    /**
     * Returns the component's minimum size fitted with the insets of the size
     * policy. A null component counts as a zero size.
     */
    public Dimension getMinimumSize()
    {
        // A null component is measured as SizeUtil.ZERO, so an empty holder still returns a fitted
        // size instead of failing. Nothing is cached, so each call reflects the current component
        // and policy.
        return LayoutUtil
                .addInsets(component == null ? SizeUtil.ZERO : component
                                .getMinimumSize(), sizePolicy.getInsets());
    }

    /**
     * Returns the component's maximum size fitted with the insets of the size
     * policy. A null component counts as a zero size.
     */
    public Dimension getMaximumSize()
    {
        return LayoutUtil
                .addInsets(component == null ? SizeUtil.ZERO : component
                                .getMaximumSize(), sizePolicy.getInsets());
    }

    /**
     * Returns the component's preferred size fitted with the insets of the
     * size policy. A null component counts as a zero size.
     */
    public Dimension getPreferredSize()
    {
        return LayoutUtil
                .addInsets(component == null ? SizeUtil.ZERO : component
                                .getPreferredSize(), sizePolicy.getInsets());
    }

    /**
     * Sets the component of this component holder. The passed object is
     * replaced in the holder.
     * 
     * @param c
     *            The component to set
     */
    public void setComponent(Component c)
    {
        // c may be null; the size getters then treat the holder as empty.
        this.component = c;
    }
}
