/*
 * A JTree on a TreeModel inside a scroll pane, with commands that read the model again, expand
 * every node or collapse every node.
 */
package unnamed;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class TreeView extends JScrollPane
{
	private static final long serialVersionUID = 1L;

	private JTree tree;

	public TreeView(TreeModel model)
	{
		tree = new JTree(model);
		setViewportView(tree);
	}

	public JTree getJTree()
	{
		return tree;
	}

	/**
	 * Sets the model again, so the tree reads it from the root; the tree's own settings stay.
	 */
	public void refresh()
	{
		TreeModel model = tree.getModel();
		tree.setModel(null);
		tree.setModel(model);
	}

	/**
	 * Each expansion adds rows below the current one, and the loop reads the growing row count.
	 */
	public void expandAll()
	{
		for (int row = 0; row < tree.getRowCount(); row++)
			tree.expandRow(row);
	}

	/**
	 * Collapses from the last row up. With the root hidden its children stay visible.
	 */
	public void collapseAll()
	{
		for (int row = tree.getRowCount() - 1; row >= 0; row--)
			tree.collapseRow(row);
	}
}
