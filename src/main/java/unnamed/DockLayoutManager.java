/*
 * The docking example application: a docking root with four views (a product table, a graph of the
 * product prices, notes and a console) in tab windows and split windows, with window bars on all
 * four sides. The root reads its options and theme from the global properties, asks the
 * confirmation listener before closing, undocking and docking, and can save and restore its
 * layout. The nested SettingsApplier keeps title bars, split windows and window bars of a root in
 * step with the global properties; SharedLayout uses it too.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class DockLayoutManager extends JPanel {
	private static final Orientation[] SIDES = Orientation.ORIENTATIONS;

	private final DragSupport root = new DragSupport();
	private final Editable[] views;
	/**
	 * Kept in a field: the registry holds its listeners weakly.
	 */
	private final SettingsApplier applier;

	/**
	 * support and extras are the frame's theme support and extra menus; the root reads the theme
	 * and the extra layer through global.
	 */
	public DockLayoutManager(GlobalProperties global, RootSupport support, WindowSettings confirm, ExtraMenus extras) {
		super(new BorderLayout());
		root.setOptions(global);
		root.addTreeListener(confirm);
		views = new Editable[] {
			createProductView(),
			createGraphView(),
			new Editable("Notes", IconFactory.createBlankIcon(16), new JScrollPane(new JTextArea("Drag the tabs and title bars to move the windows."))),
			new Editable("Console", IconFactory.createBlankIcon(16), new JScrollPane(new JTextArea()))
		};
		enableWindowBars(root);
		clearLayout();
		add(root, BorderLayout.CENTER);
		applier = new SettingsApplier(root);
		applier.setGlobalProperties(global);
	}

	/**
	 * The example application's docking root.
	 */
	public DragSupport getDockingRoot() {
		return root;
	}

	/**
	 * Puts every view back in the default arrangement: the table and the notes as tabs on the
	 * left, the graph above the console on the right.
	 */
	public void clearLayout() {
		root.setActiveComponent(null);
		detachViews(views);
		FrameState left = new FrameState(views[0]);
		left.appendItem(views[2]);
		Transition right = new Transition(false);
		right.setComponents(new FrameState(views[1]), new FrameState(views[3]));
		right.setDividerLocation(0.6F);
		Transition split = new Transition(true);
		split.setComponents(left, right);
		split.setDividerLocation(0.5F);
		root.setContent(split);
	}

	public void saveState(ObjectOutputStream out) throws IOException {
		root.writeLayout(out);
	}

	/**
	 * Reads what saveState wrote; the stored windows are matched to this manager's views.
	 */
	public void loadState(ObjectInputStream in) throws IOException {
		root.readLayout(in, views);
		applier.apply();
	}

	/**
	 * Resets what clearLayout leaves: all window bars on, and the views' own settings back to
	 * default. No window is maximized: the caller has run clearLayout just before.
	 */
	public void resetDock() {
		enableWindowBars(root);
		for(int i = 0; i < views.length; i++)
			views[i].getTreeNode().getSettings().getProperties().setReset(true);
	}

	private static Editable createProductView() {
		Product[] products = {
			new Product(1, "Chair", "An office chair.", 120, 14),
			new Product(2, "Desk", "A writing desk.", 340, 6),
			new Product(3, "Lamp", "A desk lamp.", 45, 31),
			new Product(4, "Shelf", "A book shelf.", 210, 9),
			new Product(5, "Cabinet", "A filing cabinet.", 160, 11)
		};
		final Object[] rows = new Object[products.length];
		for(int i = 0; i < products.length; i++)
			rows[i] = products[i].getOwner();
		ColumnTableModel model = new ColumnTableModel(new PropertyAccessor[] {Product.idProperty, Product.nameProperty, Product.descriptionProperty, Product.priceProperty, Product.quantityProperty});
		model.setRows(new RowList() {
			public int size() {
				return rows.length;
			}

			public Object get(int index) {
				return rows[index];
			}
		});
		final SortedTableModel sorted = new SortedTableModel(model, true);
		final JTable table = new JTable(sorted);
		setHeaderRenderers(table, sorted);
		// A click on a column header sorts by that column, and a second click turns the order.
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
				if(column < 0)
					return;
				sorted.setSortColumn(column, sorted.getSortColumn() == column ? !sorted.isDescending() : true);
				setHeaderRenderers(table, sorted);
				table.getTableHeader().repaint();
			}
		});
		return new Editable("Products", IconFactory.createBlankIcon(16), new JScrollPane(table));
	}

	/**
	 * The sort column shows an up arrow while the smallest value comes first and a down arrow
	 * otherwise; the other columns show none.
	 */
	private static void setHeaderRenderers(JTable table, SortedTableModel sorted) {
		for(int i = 0; i < table.getColumnCount(); i++) {
			int column = table.convertColumnIndexToModel(i);
			int direction = column != sorted.getSortColumn() ? 0 : (sorted.isDescending() ? -1 : 1);
			table.getColumnModel().getColumn(i).setHeaderRenderer(new IconCellRenderer(direction));
		}
	}

	private static Editable createGraphView() {
		GraphPanel graph = new GraphPanel("Product", "Price");
		graph.setValues(new float[] {120, 340, 45, 210, 160});
		return new Editable("Price Graph", IconFactory.createBlankIcon(16), graph);
	}

	/**
	 * Turns on the window bars on all four sides, so windows can be minimized to any side.
	 */
	static void enableWindowBars(DragSupport root) {
		for(int i = 0; i < SIDES.length; i++)
			root.getMinimizedBar(SIDES[i]).setEnabled(true);
	}

	/**
	 * Takes each view out of the window that holds it, so it can be placed anew.
	 */
	static void detachViews(Editable[] views) {
		for(int i = 0; i < views.length; i++)
			views[i].removeFromParent();
	}

	/**
	 * Applies the title bar visibility and the continuous-layout settings of the global properties
	 * to the title bars, split panes and window-bar splitters under a docking root. It runs again
	 * when the settings change and when windows are added to the root.
	 */
	static class SettingsApplier extends NoOpListener implements MapListener {
		private final DragSupport root;
		private GlobalProperties global;

		SettingsApplier(DragSupport root) {
			this.root = root;
			root.addTreeListener(this);
		}

		void setGlobalProperties(GlobalProperties properties) {
			if(global != null)
				ListenerRegistry.removeMapListener(global.getSettings(), this);
			global = properties;
			ListenerRegistry.addMapListener(global.getSettings(), this);
			apply();
		}

		public void onChange(Map changes) {
			apply();
		}

		public void windowShown(LayoutComponent c) {
			apply();
		}

		public void windowAdded(LayoutComponent parent, LayoutComponent child) {
			apply();
		}

		void apply() {
			apply(root);
		}

		private void apply(Component c) {
			if(c instanceof ToolbarPanel)
				c.setVisible(global.getTitleBar().getSettings().isVisible());
			else if(c instanceof SplitPane)
				((SplitPane) c).setContinuous(global.getSplit().isContinuous());
			else if(c instanceof SplitterPanel)
				((SplitterPanel) c).setContinuous(global.getWindowBar().isContinuous());
			if(c instanceof Container) {
				Component[] children = ((Container) c).getComponents();
				for(int i = 0; i < children.length; i++)
					apply(children[i]);
			}
		}
	}
}
