/*
 * Shows a HierarchyNode tree with its root hidden, under a small toolbar whose buttons expand or
 * collapse every node. The tree model reads each node's children list directly. Configuration is
 * finished before refresh and before the view is placed as the content.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.border.EmptyBorder;

public class TreePanel extends BoxPanel {
	private final BoxPanel toolbar = new BoxPanel(new OrientedLayout(Orientation.LEADING, 0));
	/**
	 * The button listeners read the tree field when clicked. The tree is
	 * still null while these field initializers run, but it is assigned in the constructor before
	 * any click can happen.
	 */
	private final JButton expandButton = ButtonFactory.createIconButton(Icons.EXPAND_ALL, "Expand All", 0, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			tree.expandAll();
		}
	});
	private final JButton collapseButton = ButtonFactory.createIconButton(Icons.COLLAPSE_ALL, "Collapse All", 0, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			tree.collapseAll();
		}
	});
	
	private final SimpleTreeModel model;
	private final TreeView tree;
	
	public TreePanel(HierarchyNode root) {
		model = new SimpleTreeModel(root) {
			public Object getChild(Object parent, int index) {
				// Indexes straight into the node's children list, so an out-of-range index throws
				// from that list.
				return ((HierarchyNode) parent).getChildren().get(index);
			}
			public int getChildCount(Object parent) {
				return ((HierarchyNode) parent).getChildren().size();
			}
		};
		tree = new TreeView(model);
		// With the root hidden, root handles are turned on so the top-level children can still be
		// expanded.
		tree.getJTree().setRootVisible(false);
		tree.getJTree().setShowsRootHandles(true);
		tree.getJTree().setBorder(new EmptyBorder(1, 1, 1, 1));
		tree.refresh();
		setContent(tree);
		toolbar.setBorder(new EmptyBorder(0, 0, 1, 0));
		toolbar.add(expandButton);
		toolbar.add(collapseButton);
		add(toolbar, BorderLayout.NORTH);
	}
	
	public TreeView getTree() {
		return tree;
	}
}
