/*
 * Model node of a tab window: its children in tab order and, as the next node, the selected one.
 * It rebuilds a FrameState over its children when a layout is read.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class TabWindowNode extends ChainedSerializable
{
	static final int TAG = 2;

	public TabWindowNode()
	{
	}

	public TabWindowNode(TabWindowNode source)
	{
		super(source);
	}

	/**
	 * A tab window over this node holding the rebuilt children, with the stored one selected;
	 * null when no child was rebuilt.
	 */
	public LayoutComponent compute(RestoreContext input, ArrayList children)
	{
		if(children.size() == 0)
			return null;
		TreeNode selected = getNext();
		FrameState frame = new FrameState(null, this);
		for(int i = 0; i < children.size(); i++)
			frame.appendItem((LayoutComponent)children.get(i));
		setNext(selected);
		frame.selectFirstMatch();
		return frame;
	}

	public TreeNode copy()
	{
		return new TabWindowNode(this);
	}

	public void writeTree(ObjectOutputStream out, WriteContext store, WriteOptions options) throws IOException
	{
		out.writeInt(TAG);
		super.writeTree(out, store, options);
	}
}
