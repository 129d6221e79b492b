/*
 * The "Docking Components" layout: a second docking root, independent of the example application,
 * whose fixed sample views hold plain Swing components (a tree, a list and a text area). One
 * instance serves every demo frame; it reads its options from whichever global properties it was
 * given last.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;

public class SharedLayout extends JPanel {
	private final DragSupport root = new DragSupport();
	private final Editable[] views = {
		new Editable("Tree", IconFactory.createBlankIcon(16), new JScrollPane(new JTree())),
		new Editable("List", IconFactory.createBlankIcon(16), new JScrollPane(new JList(new String[] {"Views", "Tab Windows", "Split Windows", "Window Bars", "Floating Windows"}))),
		new Editable("Text", IconFactory.createBlankIcon(16), new JScrollPane(new JTextArea("Any component can be the content of a view.")))
	};
	/**
	 * Kept in a field: the registry holds its listeners weakly.
	 */
	private final DockLayoutManager.SettingsApplier applier;

	/**
	 * confirm is asked before a window of this layout is closed, undocked or docked.
	 */
	public SharedLayout(WindowSettings confirm) {
		super(new BorderLayout());
		root.addTreeListener(confirm);
		DockLayoutManager.enableWindowBars(root);
		resetLayout();
		add(root, BorderLayout.CENTER);
		applier = new DockLayoutManager.SettingsApplier(root);
	}

	/**
	 * Points the root's options, theme included, at these properties.
	 */
	public void setGlobalProperties(GlobalProperties properties) {
		root.setOptions(properties);
		applier.setGlobalProperties(properties);
	}

	/**
	 * The default arrangement: the tree left of a tab window with the list and the text.
	 */
	public void resetLayout() {
		root.setActiveComponent(null);
		DockLayoutManager.detachViews(views);
		FrameState right = new FrameState(views[1]);
		right.appendItem(views[2]);
		Transition split = new Transition(true);
		split.setComponents(new FrameState(views[0]), right);
		split.setDividerLocation(0.33F);
		root.setContent(split);
	}

	/**
	 * A middle click on a tab closes its window.
	 */
	public void installMouseBinding() {
		root.addClickHandler(MouseBinding.DEFAULT);
	}

	public void removeMouseBinding() {
		root.removeClickHandler(MouseBinding.DEFAULT);
	}
}
