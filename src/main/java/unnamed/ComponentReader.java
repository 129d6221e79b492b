/*
 * Reads one stored window: its node header and subtree. The result is null when nothing of it
 * can be rebuilt.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class ComponentReader
{
	private ComponentReader()
	{
	}

	public static LayoutComponent read(ObjectInputStream in, ReadContext context) throws IOException
	{
		return read(in, context, null);
	}

	public static LayoutComponent read(ObjectInputStream in, ReadContext context, ReadOptions options) throws IOException
	{
		return TreeNodeReader.read(in, context, null).readTree(in, context, null);
	}
}
