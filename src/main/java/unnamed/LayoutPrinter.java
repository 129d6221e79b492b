/*
 * Shows the window tree under a docking root: as indented text, one line per window, or in a frame
 * with a tree that can be expanded and collapsed. Each window is labelled with its display name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

public class LayoutPrinter {
	private LayoutPrinter() {
	}

	/**
	 * Two spaces of indent per level, children in order, each line ending with a newline.
	 */
	public static String format(LayoutComponent root) {
		StringBuffer text = new StringBuffer();
		append(text, root, 0);
		return text.toString();
	}

	private static void append(StringBuffer text, LayoutComponent node, int depth) {
		for(int i = 0; i < depth; i++)
			text.append("  ");
		text.append(node.getDisplayName()).append('\n');
		for(int i = 0; i < node.getChildCount(); i++)
			append(text, node.getChild(i), depth + 1);
	}

	/**
	 * A packed frame, disposed on close, whose tree shows the root as its one top-level node. The
	 * caller shows it.
	 */
	public static JFrame createFrame(String title, final LayoutComponent root) {
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The tree hides its own root, so a holder above the docking root keeps the root visible.
		HierarchyNode top = new HierarchyNode() {
			public List getChildren() {
				List children = new ArrayList(1);
				children.add(new WindowNode(root));
				return children;
			}
		};
		TreePanel panel = new TreePanel(top);
		panel.getTree().expandAll();
		frame.getContentPane().add(panel);
		frame.pack();
		return frame;
	}

	/**
	 * One window of the tree; its children are read from the window each time they are asked for.
	 */
	private static class WindowNode implements HierarchyNode {
		private final LayoutComponent window;

		WindowNode(LayoutComponent window) {
			this.window = window;
		}

		public List getChildren() {
			List children = new ArrayList(window.getChildCount());
			for(int i = 0; i < window.getChildCount(); i++)
				children.add(new WindowNode(window.getChild(i)));
			return children;
		}

		public String toString() {
			return window.getDisplayName();
		}

		// Nodes are made afresh on each read, so two nodes of the same window are equal.
		public boolean equals(Object other) {
			return other instanceof WindowNode && ((WindowNode) other).window == window;
		}

		public int hashCode() {
			return System.identityHashCode(window);
		}
	}
}
