/*
 * Model node of a split window: two children, side by side or one above the other, and the share
 * of the first one. It rebuilds a Transition over its children when a layout is read.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class NodeGroup extends TreeNode
{
	static final int TAG = 1;

	private boolean splitMode = true;
	private float splitRatio = 0.5f;

	public NodeGroup()
	{
	}

	public NodeGroup(NodeGroup source)
	{
		super(source);
		splitMode = source.splitMode;
		splitRatio = source.splitRatio;
	}

	/**
	 * true: side by side.
	 */
	public boolean getSplitMode()
	{
		return splitMode;
	}

	public float getSplitRatio()
	{
		return splitRatio;
	}

	public void setSplit(boolean horizontal, float ratio)
	{
		splitMode = horizontal;
		splitRatio = ratio;
	}

	/**
	 * A split of the two rebuilt children; one child stands for itself, none gives null.
	 */
	public LayoutComponent compute(RestoreContext input, ArrayList children)
	{
		if(children.size() == 0)
			return null;
		if(children.size() == 1)
			return (LayoutComponent)children.get(0);
		return new Transition(splitMode, splitRatio, (LayoutComponent)children.get(0),
				(LayoutComponent)children.get(1), this);
	}

	public TreeNode copy()
	{
		return new NodeGroup(this);
	}

	public void writeTree(ObjectOutputStream out, WriteContext store, WriteOptions options) throws IOException
	{
		out.writeInt(TAG);
		super.writeTree(out, store, options);
	}

	public void writeState(ObjectOutputStream out, WriteContext context) throws IOException
	{
		super.writeState(out, context);
		out.writeBoolean(splitMode);
		out.writeFloat(splitRatio);
	}

	public void readState(ObjectInputStream in, ReadContext context) throws IOException
	{
		super.readState(in, context);
		splitMode = in.readBoolean();
		splitRatio = in.readFloat();
	}
}
