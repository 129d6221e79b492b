/*
 * Singleton marker that maps a DockState to its parent, prints as "parent" and writes itself to a
 * stream as the int 0.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * A marker that resolves a state to its parent.
 */
public class ParentSentinel implements Streamable
{
    public final static ParentSentinel INSTANCE = new ParentSentinel();

    private ParentSentinel()
    {

    }

    /**
     * Resolves the given state to its parent
     * 
     * @param container
     *            The state to resolve
     * @return The parent of the state, or null if the state is null
     */
    public DockState resolve(DockState container)
    {
        // A null state yields null instead of throwing, so callers may pass a state that has not
        // been resolved.
        return container == null ? null : container.getParent();
    }

    /**
     * Returns the string representation of a sentinel
     */
    public String toString()
    {
        return "parent";
    }

    /**
     * Writes the value 0 to the stream
     */
    public void write(ObjectOutputStream out) throws IOException
    {
        out.writeInt(0);
    }
}
