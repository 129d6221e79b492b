/*
 * Reads the header of a stored layout node and returns an empty node of that kind. A view's node
 * is the node of the view of the stored title when the restore context has one.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class TreeNodeReader
{
	private TreeNodeReader()
	{
	}

	public static TreeNode read(ObjectInputStream in, ReadContext context, RestoreContext restore) throws IOException
	{
		int tag = in.readInt();
		if(tag == NodeGroup.TAG)
			return new NodeGroup();
		if(tag == TabWindowNode.TAG)
			return new TabWindowNode();
		if(tag == Editable.TAG)
		{
			String title = in.readUTF();
			Editable view = restore == null ? null : restore.find(title);
			return view != null ? view.getTreeNode() : Editable.createNode(title);
		}
		throw new IOException("Unknown layout node " + tag);
	}
}
