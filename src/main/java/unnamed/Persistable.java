/*
 * A value stored in a settings node that can be read for a given node, copied for another node
 * and written to a stream.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;

public interface Persistable
{
	void setLocked(boolean locked);

	Persistable getParent();

	Object getValue(DockState state);

	Object getStoredValue(DockState state);

	Persistable getChild(DockState state);

	void reset();

	void writeObject(ObjectOutputStream stream) throws IOException;

	boolean isSerializable();

	Persistable copyFor(DockState state);
}
