/*
 * Contract for a node in a parent/child tree that carries listener registrations, structural
 * operations such as adding, swapping, replacing and finding, a visibility flag and state
 * persistence through object streams.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A node with a parent and children that can be written to and read from
 * object streams.
 * 
 */
public interface DockNode
{
    public void addListener(ModelListener listener);

    public void removeListener(ModelListener listener);

    public void addHandler(MapListener listener);

    public void removeHandler(MapListener listener);

    public void attach(PropertyAccessor container, PropertyListener listener);

    public void detach(PropertyAccessor container, PropertyListener listener);

    /**
     * Adds a child to this node
     */
    public void addChild(DockNode child);

    /**
     * Returns the parent of this dock node
     */
    public DockNode getParent();

    public boolean isChildOf(DockNode node);

    public boolean swapChildren(DockNode child1, DockNode child2);

    public DockNode getFirstChild();

    /**
     * replace reports failure through the checked LayoutException, which callers must handle or
     * declare; find reports it through the unchecked AccessException.
     */
    public Object replace(PropertyAccessor method, DockNode replacement,
                          PropertyAccessor replaceContainer)
            throws LayoutException;

    public Object find(PropertyAccessor replacement) throws AccessException;

    public boolean isVisible(boolean recursive);

    public void setVisible(boolean visible);

    /**
     * Writes node state to provided stream
     */
    public void writeState(ObjectOutputStream out, boolean recursive)
            throws IOException;

    /**
     * Reads node state from provided stream
     */
    public void readState(ObjectInputStream in) throws IOException;

    public DockNode withFlags(boolean orientation, boolean root);
}
