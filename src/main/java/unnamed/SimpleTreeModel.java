/*
 * Read-only TreeModel over a fixed root. Subclasses say how to reach a node's children; a node
 * without children is a leaf. Edits through the tree are ignored, and the model fires no events of
 * its own.
 */
package unnamed;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public abstract class SimpleTreeModel implements TreeModel
{
	private Object root;

	public SimpleTreeModel(Object root)
	{
		this.root = root;
	}

	public Object getRoot()
	{
		return root;
	}

	public boolean isLeaf(Object node)
	{
		return getChildCount(node) == 0;
	}

	/**
	 * Scans the parent's children for one equal to child; -1 when there is none.
	 */
	public int getIndexOfChild(Object parent, Object child)
	{
		if (parent == null || child == null)
			return -1;
		int count = getChildCount(parent);
		for (int i = 0; i < count; i++)
			if (child.equals(getChild(parent, i)))
				return i;
		return -1;
	}

	public void valueForPathChanged(TreePath path, Object newValue)
	{
	}

	/**
	 * The model fires nothing, so listeners are not kept.
	 */
	public void addTreeModelListener(TreeModelListener l)
	{
	}

	public void removeTreeModelListener(TreeModelListener l)
	{
	}
}
