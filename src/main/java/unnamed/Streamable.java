/*
 * A reference from one settings node to another that can be written to a stream: resolve gives
 * the node it points to from a starting node.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;

public interface Streamable
{
	DockState resolve(DockState state);

	void write(ObjectOutputStream out) throws IOException;
}
