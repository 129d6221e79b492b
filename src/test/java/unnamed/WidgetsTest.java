/*
 * Tests the widgets that can be driven without a window of their own: sorted and column table
 * models, value editors, painted panels, the split and splitter panes, menus, buttons and
 * renderers. Mouse input is simulated by dispatching synthetic MouseEvents straight to a
 * component, so handlers run synchronously on the test thread. Painting is checked by rendering
 * into an offscreen BufferedImage and counting or sampling pixels. Components placed in a
 * BorderLayout are reached through at rather than by child index.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.border.*;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;
import org.junit.jupiter.api.Test;

/* Widget tests that need no window of their own. */
class WidgetsTest {
	/**
	 * Builds a MouseEvent at (x, 50) with click count 1 that is not a popup trigger. dispatchEvent
	 * delivers it at once, so its effects are visible on the next line.
	 */
	static void mouse(Component c, int id, int x, int mods, int button) {
		c.dispatchEvent(new MouseEvent(c, id, 0, mods, x, 50, 1, false, button));
	}

	/**
	 * Defaults to a left-button event with the left button held.
	 */
	static void mouse(Component c, int id, int x) {
		mouse(c, id, x, MouseEvent.BUTTON1_DOWN_MASK, MouseEvent.BUTTON1);
	}

	/**
	 * Requires the container to use a BorderLayout, otherwise the cast throws. It returns null for
	 * an empty position.
	 */
	static Component at(Container c, String place) {
		return ((BorderLayout) c.getLayout()).getLayoutComponent(place);
	}

	/* {number of pixels of colour c, topmost row holding one} */
	static int[] scan(BufferedImage img, Color c) {
		// Rows are scanned bottom to top, so the last matching row recorded is the topmost one. If
		// a colour appears in rows 40 and 8, r[1] ends at 8. If the colour never occurs, it stays
		// at -1 with a count of 0.
		int[] r = {0, -1};
		for (int y = img.getHeight() - 1; y >= 0; y--)
			for (int x = 0; x < img.getWidth(); x++)
				if (img.getRGB(x, y) == c.getRGB()) { r[0]++; r[1] = y; }
		return r;
	}

	/**
	 * Lists column 0 in view order, for example "[10, 3, 2]".
	 */
	static String column(SortedTableModel s) {
		List<Object> l = new ArrayList<>();
		for (int r = 0; r < s.getRowCount(); r++) l.add(s.getValueAt(r, 0));
		return l.toString();
	}

	@Test void sortedTableOrdersMapsAndFollowsModel() {
		DefaultTableModel m = new DefaultTableModel(new Object[][] {{3}, {10}, {2}}, new Object[] {"n"}) {
			// Declaring the column as Integer makes the values compare as numbers. Compared as
			// strings, "10" would sort before "2" and "3".
			public Class getColumnClass(int c) { return Integer.class; }
		};
		SortedTableModel s = new SortedTableModel(m, true);
		List<TableModelEvent> ev = new ArrayList<>();
		s.addTableModelListener(ev::add);
		assertEquals("[3, 10, 2]", column(s));
		s.setSortColumn(0, false);
		assertEquals("[10, 3, 2]", column(s));
		assertFalse(s.isDescending());
		// The first event ends at Integer.MAX_VALUE, which marks the whole table as changed after
		// a re-sort.
		assertEquals(Integer.MAX_VALUE, ev.get(0).getLastRow());
		// View row 0 holds 10, which is model row 1 of {3, 10, 2}.
		assertEquals(1, s.toModelRow(0));
		// toViewRow must invert toModelRow for every row.
		for (int v = 0; v < 3; v++) assertEquals(v, s.toViewRow(s.toModelRow(v)));
		s.setSortColumn(0, true);
		assertEquals("[2, 3, 10]", column(s));
		// Appending 5 as model row 3 lands it at view row 2 of [2, 3, 5, 10], and the insert event
		// reports that view row rather than the model row.
		m.addRow(new Object[] {5});
		TableModelEvent e = ev.get(ev.size() - 1);
		assertEquals(TableModelEvent.INSERT, e.getType());
		assertEquals(2, e.getFirstRow());
		assertEquals("[2, 3, 5, 10]", column(s));
		// Model row 0 holds 3, which sits at view row 1, so the delete is reported there.
		m.removeRow(0);
		e = ev.get(ev.size() - 1);
		assertEquals(TableModelEvent.DELETE, e.getType());
		assertEquals(1, e.getFirstRow());
		assertEquals("[2, 5, 10]", column(s));
		// The model is now {10, 2, 5}. Setting row 1 to 20 gives {10, 20, 5}, which shows as [5,
		// 10, 20].
		m.setValueAt(20, 1, 0);
		assertEquals("[5, 10, 20]", column(s));
		// two rows inserted at once land apart: the whole table is reported changed
		m.getDataVector().add(new Vector<>(List.of(1)));
		m.getDataVector().add(new Vector<>(List.of(30)));
		// Model rows 3 and 4 hold 1 and 30, which sort to opposite ends, so no single view range
		// covers them.
		m.fireTableRowsInserted(3, 4);
		assertEquals("[1, 5, 10, 20, 30]", column(s));
		assertEquals(Integer.MAX_VALUE, ev.get(ev.size() - 1).getLastRow());
		// empty cells sort first
		SortedTableModel st = new SortedTableModel(new DefaultTableModel(new Object[][] {{"b"}, {null}, {"a"}}, new Object[] {"s"}), false);
		st.setSortColumn(0, true);
		assertEquals("[null, a, b]", column(st));
		// Column indices -1 and 1 lie outside this one-column model and leave the sort column at
		// 0, though isDescending reads true afterwards.
		s.setSortColumn(-1, false);
		s.setSortColumn(1, false);
		assertEquals(0, s.getSortColumn());
		assertTrue(s.isDescending());
		// With true as the second constructor argument the cells are read-only; with false they
		// stay editable.
		assertFalse(s.isCellEditable(0, 0));
		assertTrue(new SortedTableModel(m, false).isCellEditable(0, 0));
		// header cells: text, then an up arrow (-1), a down arrow (1) or a blank (0), 9 px
		for (int d = -1; d <= 1; d++) {
			IconCellRenderer r = new IconCellRenderer(d);
			assertSame(r, r.getTableCellRendererComponent(null, "Name", false, false, 0, 0));
			assertEquals("Name", r.getText());
			assertEquals(9, r.getIcon().getIconWidth());
			BufferedImage img = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);
			r.getIcon().paintIcon(r, img.getGraphics(), 0, 0);
			// The icon image starts fully transparent (0), so any non-zero pixel was painted. Only
			// the up arrow reaches (0, 6), and only the down arrow reaches (0, 2).
			assertEquals(d == -1, img.getRGB(0, 6) != 0);
			assertEquals(d == 1, img.getRGB(0, 2) != 0);
		}
	}

	@Test void columnTableReadsRowsThroughAccessors() {
		// Rows are maps keyed by these property objects, and the model reads each cell by looking
		// up the column's property in the row.
		TextProperty name = new TextProperty(null, "name", "Name", Accessors.DEFAULT);
		DelegatedProperty size = new DelegatedProperty(null, "size", Integer.class, "Size", Accessors.DEFAULT);
		ColumnTableModel t = new ColumnTableModel(new PropertyAccessor[] {name, size});
		assertEquals(0, t.getRowCount());
		List<Map<Object, Object>> rows = new ArrayList<>();
		for (int i = 0; i < 2; i++) rows.add(new HashMap<>(Map.of(name, "r" + i, size, i)));
		List<TableModelEvent> ev = new ArrayList<>();
		t.addTableModelListener(ev::add);
		t.setRows(new RowList() {
			public int size() { return rows.size(); }
			public Object get(int i) { return rows.get(i); }
		});
		// Replacing the rows reports the whole table as changed.
		assertEquals(Integer.MAX_VALUE, ev.get(0).getLastRow());
		assertEquals(2, t.getRowCount());
		// The column name is the property's name "size", not its label "Size", and the column
		// class is the property's type.
		assertEquals("size", t.getColumnName(1));
		assertEquals(Integer.class, t.getColumnClass(1));
		assertEquals("r1", t.getValueAt(1, 0));
		assertEquals(1, t.getValueAt(1, 1));
	}

	@Test void editorsHoldAndReportValues() throws Exception {
		int[] n = {0};
		ComboField c = new ComboField(new Object[] {"a", "b"});
		c.addChangeListener(e -> n[0]++);
		c.setValue("b");
		assertEquals("b", c.getValue());
		// Exactly one change event is fired for one setValue.
		assertEquals(1, n[0]);
		assertEquals("b", ((JComboBox) c.getEditorComponent()).getSelectedItem());
		EnumProperty p = new EnumProperty(null, "e", String.class, "E", Accessors.DEFAULT, new Object[] {"x", "y"});
		assertEquals("y", ((JComboBox) new ComboField(p).getEditorComponent()).getItemAt(1));
		FileChooserEditor f = new FileChooserEditor();
		f.addChangeListener(e -> n[0]++);
		JComponent panel = f.getEditorComponent();
		assertEquals("...", ((JButton) at(panel, BorderLayout.EAST)).getText());
		f.setValue(new File("x"));
		assertEquals(new File("x"), f.getValue());
		// The file editor fires one event for setValue, bringing the shared count to 2.
		assertEquals(2, n[0]);
		((JTextField) at(panel, BorderLayout.CENTER)).setText("yz");
		// Typing "yz" into the text field changes the value and adds two more events, from 2 to 4.
		assertEquals(new File("yz"), f.getValue());
		assertEquals(4, n[0]);
		// With false as the first argument, the editor component is the chooser itself without its
		// control buttons, and the title follows the selection mode.
		JFileChooser ch = (JFileChooser) new FileChooserEditor(false, FileSelectionMode.FILES_ONLY).getEditorComponent();
		assertFalse(ch.getControlButtonsAreShown());
		assertEquals("Select File", ch.getDialogTitle());
		assertEquals(JFileChooser.FILES_ONLY, ch.getFileSelectionMode());
		ch = (JFileChooser) new FileChooserEditor(false, FileSelectionMode.DIRECTORIES_ONLY).getEditorComponent();
		assertEquals("Select Directory", ch.getDialogTitle());
		assertEquals(JFileChooser.DIRECTORIES_ONLY, ch.getFileSelectionMode());
		FileChooserEditor bare = new FileChooserEditor(false, FileSelectionMode.FILES_ONLY);
		((JFileChooser) bare.getEditorComponent()).setSelectedFile(new File("/tmp/y"));
		// The bare editor reads its value from the chooser's current selection.
		assertEquals(new File("/tmp/y"), bare.getValue());
	}

	@Test void graphAndLoadingAnimationPaint() {
		GraphPanel g = new GraphPanel("time", "MB");
		g.setSize(200, 150);
		g.setValues(new float[] {1, 2, 4});
		BufferedImage img = image(g);
		// These exact colours are what the panel draws for the data line, the axes and the axis
		// labels; the pixel scans match on them.
		Color data = new Color(10, 224, 30), axis = new Color(35, 40, 150), label = new Color(95, 95, 124);
		// The top-right corner lies outside the plotted area and keeps the white background.
		assertEquals(Color.WHITE.getRGB(), img.getRGB(199, 0));
		assertTrue(scan(img, axis)[0] > 200);
		assertTrue(scan(img, label)[0] > 10);
		assertEquals(8, scan(img, data)[1]); // the top inset: value 4 reaches the top
		g.setValues(new float[] {0, 0});
		assertTrue(scan(image(g), data)[1] > 100); // all zero: the line lies on the bottom
		g.setValues(null);
		img = image(g);
		// Without values no data line is drawn, but the axes still are.
		assertEquals(0, scan(img, data)[0]);
		assertTrue(scan(img, axis)[0] > 200);
		LoadingAnimation a = LoadingAnimation.defaultInstance;
		for (int k = 0; k < 2; k++) {
			// Each paint advances the frame by one. Eight cells are drawn along row 61 at x = 20 +
			// 27·i, and the cell at frame % 8 is highlighted while the rest keep the idle colour.
			// At frame 9, the cell at x 47 is lit.
			int frame = a.getFrame();
			img = new BufferedImage(230, 74, BufferedImage.TYPE_INT_ARGB);
			a.paint(g, img.getGraphics());
			assertEquals(frame + 1, a.getFrame());
			// Both corners of the 230×74 area are gray.
			assertEquals(Color.GRAY.getRGB(), img.getRGB(0, 0));
			assertEquals(Color.GRAY.getRGB(), img.getRGB(229, 73));
			for (int i = 0; i < 8; i++)
				assertEquals(i == frame % 8 ? new Color(255, 110, 100).getRGB() : new Color(190, 230, 250).getRGB(),
					img.getRGB(20 + i * 27, 61));
		}
	}

	@Test void splitPaneLaysOutAndDragsDivider() {
		JPanel a = new JPanel(), b = new JPanel();
		SplitPane p = new SplitPane(true, a, b);
		Component div = p.getDivider(), bar = p.getDividerBar();
		p.setSize(412, 100);
		p.doLayout();
		// A 6 px divider in a 412 px width leaves 406 px, split as 203 px on each side.
		assertEquals(new Rectangle(0, 0, 203, 100), a.getBounds());
		assertEquals(new Rectangle(203, 0, 6, 100), div.getBounds());
		assertEquals(new Rectangle(209, 0, 203, 100), b.getBounds());
		List<SplitPane> calls = new ArrayList<>();
		p.addResizeListener(calls::add);
		// The same listener registered twice is called twice per notification.
		p.addResizeListener(calls::add);
		p.setDividerLocation(0.25f);
		p.doLayout();
		assertEquals(List.of(p, p), calls);
		// 0.25 of the 406 px is 101.5, which shows as 101.
		assertEquals(101, a.getWidth());
		a.setMinimumSize(new Dimension(150, 0));
		p.doLayout();
		// A minimum width wins over the stored location: 150 rather than 101.
		assertEquals(150, a.getWidth());
		// continuous: each drag moves the divider
		mouse(div, MouseEvent.MOUSE_DRAGGED, 50);
		// The divider sits at 150, and a drag to x 50 within it moves the edge to 200 of the 406
		// px.
		assertEquals(200f / 406, p.getDividerLocation(), 1e-5);
		p.doLayout();
		int x = div.getX();
		// otherwise a bar follows the drag and the release sets the position
		p.setContinuous(false);
		mouse(div, MouseEvent.MOUSE_PRESSED, 3);
		mouse(div, MouseEvent.MOUSE_DRAGGED, 40);
		assertTrue(bar.isVisible());
		// While not continuous, the drag moves only the bar, 40 px right of the divider, and the
		// stored location is unchanged.
		assertEquals(x + 40, bar.getX(), 1);
		assertEquals(200f / 406, p.getDividerLocation(), 1e-5);
		mouse(div, MouseEvent.MOUSE_RELEASED, 40);
		assertFalse(bar.isVisible());
		// The release commits the bar's position, (x + 40) / 406.
		assertEquals((x + 40f) / 406, p.getDividerLocation(), 1e-5);
		// Each notification adds two entries here, so six entries mean three notifications.
		assertEquals(6, calls.size());
		a.setVisible(false);
		p.doLayout();
		// Hiding the first component gives the second the full width and collapses the divider to
		// zero size.
		assertEquals(new Rectangle(0, 0, 412, 100), b.getBounds());
		assertEquals(new Dimension(), div.getSize());
	}

	@Test void splitterPanelResizesByItsEdge() {
		JRootPane root = new JRootPane();
		SplitterPanel s = new SplitterPanel(false, Orientation.RIGHT, null);
		root.getContentPane().add(s);
		s.setSize(200, 100);
		s.setMinimumSize(new Dimension(50, 0));
		s.setMaximumSize(new Dimension(400, 100));
		// x 198 lies on the right edge of the 200 px panel, so hovering there shows the
		// east-resize cursor on the root pane's glass pane.
		mouse(s, MouseEvent.MOUSE_ENTERED, 198, 0, 0);
		mouse(s, MouseEvent.MOUSE_MOVED, 198, 0, 0);
		assertEquals(Cursor.E_RESIZE_CURSOR, root.getGlassPane().getCursor().getType());
		int[][] drags = {{198, 248, 250}, {198, 600, 400}, {100, 300, 400}}; // a press off the edge starts no drag
		// Each case is {press x, drag x, expected width}: 198→248 grows to 250, 198→600 is held at
		// the 400 maximum, and a press at 100 is off the edge and changes nothing. The preferred
		// height stays 0.
		for (int[] d : drags) {
			mouse(s, MouseEvent.MOUSE_MOVED, d[0], 0, 0);
			mouse(s, MouseEvent.MOUSE_PRESSED, d[0]);
			mouse(s, MouseEvent.MOUSE_DRAGGED, d[1]);
			mouse(s, MouseEvent.MOUSE_RELEASED, d[1]);
			assertEquals(new Dimension(d[2], 0), s.getPreferredSize());
		}
		// The last move was at 100, away from the edge, so the cursor is back to the default.
		assertEquals(Cursor.DEFAULT_CURSOR, root.getGlassPane().getCursor().getType());
		// Continuous mode resizes on each drag without waiting for a release. 198→98 gives 100,
		// and 18 would give 20 but stops at the 50 minimum.
		s.setContinuous(true);
		mouse(s, MouseEvent.MOUSE_MOVED, 198, 0, 0);
		mouse(s, MouseEvent.MOUSE_PRESSED, 198);
		mouse(s, MouseEvent.MOUSE_DRAGGED, 98);
		assertEquals(new Dimension(100, 0), s.getPreferredSize());
		mouse(s, MouseEvent.MOUSE_DRAGGED, 18);
		assertEquals(new Dimension(50, 0), s.getPreferredSize());
	}

	@Test void memoryMonitorShowsUsage() throws Exception {
		MemoryMonitorPanel m = new MemoryMonitorPanel("Memory", true);
		assertEquals("Memory", ((JLabel) at(m, BorderLayout.CENTER)).getText());
		Container row = (Container) at(m, BorderLayout.EAST);
		JButton gc = (JButton) row.getComponent(0);
		assertEquals("Mem", gc.getText());
		// Up to 60 waits of 50 ms, about 3 s, for the button text to change from "Mem" to a usage
		// reading.
		m.addNotify(); // shown
		for (int i = 0; i < 60 && gc.getText().equals("Mem"); i++) Thread.sleep(50);
		// The text must read as used over total with optional k, M or G units, for example "12.5
		// MB / 256 MB".
		assertTrue(gc.getText().matches("[\\d.]+ [kMG]?B / [\\d.]+ [kMG]?B"), gc.getText());
		assertEquals(new Insets(3, 4, 2, 4), m.getBorder().getBorderInsets(m));
		JLabel extra = new JLabel("x");
		m.addComponent(extra);
		// Extra components join the same row as the button.
		assertSame(row, extra.getParent());
		m.setGcVisible(false);
		// Hiding the button detaches it from its row.
		assertNull(gc.getParent());
	}

	/**
	 * Separators show as "-"; every other child must be a button and shows its text.
	 */
	static String texts(JPopupMenu m) {
		StringBuilder b = new StringBuilder();
		for (Component c : m.getComponents())
			b.append(c instanceof JSeparator ? "-" : ((AbstractButton) c).getText());
		return b.toString();
	}

	@Test void menusAreTidied() {
		JPopupMenu pm = new JPopupMenu();
		JMenu sub = new JMenu("S");
		sub.addSeparator();
		sub.add("C");
		pm.addSeparator();
		pm.add("A");
		pm.addSeparator();
		pm.addSeparator();
		pm.add(sub);
		pm.addSeparator();
		// The popup reads "-A--S-" before tidying. Leading, trailing and doubled separators go,
		// leaving "A-S", and the submenu's "-C" becomes "C".
		MenuUtils.removeRedundantSeparators(pm);
		assertEquals("A-S", texts(pm));
		assertEquals("C", texts(sub.getPopupMenu()));
		BufferedImage red = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB);
		red.getGraphics().setColor(Color.RED);
		red.getGraphics().fillRect(0, 0, 10, 10);
		JMenuItem narrow = new JMenuItem("N", new ImageIcon(red)), inner = new JMenuItem("I", IconFactory.createBlankIcon(12));
		pm.add(new JMenuItem("W", IconFactory.createBlankIcon(16)));
		pm.add(narrow);
		sub.add(inner);
		// Each narrower top-level icon is padded to the widest one there (16 px) while keeping its
		// own height of 10. The submenu's 12 px icon keeps its width.
		MenuUtils.wrapMenuIcons(pm);
		assertEquals(16, narrow.getIcon().getIconWidth());
		assertEquals(10, narrow.getIcon().getIconHeight());
		assertEquals(12, inner.getIcon().getIconWidth());
		BufferedImage img = new BufferedImage(16, 10, BufferedImage.TYPE_INT_RGB);
		narrow.getIcon().paintIcon(narrow, img.getGraphics(), 0, 0);
		// The padded icon draws the original image at its left edge.
		assertEquals(red.getRGB(0, 0), img.getRGB(0, 0));
		assertTrue(new CheckMenuItem("x", true).isSelected());
		// A check item is unselected unless true is passed.
		assertFalse(new CheckMenuItem("x").isSelected());
	}

	/**
	 * A stub item with fixed header and details labels, whose expandable flag alone decides
	 * whether the panel folds its details.
	 */
	static class Item implements PropertyItem {
		JLabel header = new JLabel("h"), details = new JLabel("d");
		boolean expandable;

		Item(boolean e) { expandable = e; }
		public boolean isExpandable() { return expandable; }
		public Component getHeader() { return header; }
		public JComponent getDetails() { return details; }
		public Component getContent() { return null; }
		public int getIndent() { return 0; }
		public String getTitle() { return "t"; }
	}

	@Test void propertyPanelExpandsDetails() {
		Item e = new Item(true), plain = new Item(false);
		PropertyPanel p = new PropertyPanel(new PropertyItem[] {e, plain}, true);
		new JRootPane().getContentPane().add(p);
		// Expandable items start collapsed; plain items show their details at once.
		assertFalse(e.details.isVisible());
		assertTrue(plain.details.isVisible());
		GridBagLayout g = (GridBagLayout) p.getLayout();
		// Each item's details container sits in a grid row below its header, and the next item's
		// header sits below that.
		assertTrue(g.getConstraints(e.details.getParent()).gridy > g.getConstraints(e.header).gridy);
		assertTrue(g.getConstraints(plain.header).gridy > g.getConstraints(e.details.getParent()).gridy);
		// The panel's first child is the toggle button of the expandable item, and its icon tracks
		// the state.
		JButton b = (JButton) p.getComponent(0);
		assertSame(PropertyPanel.getExpandIcon(), b.getIcon());
		b.doClick();
		assertTrue(e.details.isVisible());
		assertSame(PropertyPanel.getCollapseIcon(), b.getIcon());
		b.doClick();
		assertFalse(e.details.isVisible());
		// A right-button press on the header leaves the item collapsed; a left-button press
		// expands it.
		mouse(e.header, MouseEvent.MOUSE_PRESSED, 1, MouseEvent.BUTTON3_DOWN_MASK, MouseEvent.BUTTON3);
		assertFalse(e.details.isVisible());
		mouse(e.header, MouseEvent.MOUSE_PRESSED, 1);
		assertTrue(e.details.isVisible());
		assertSame(PropertyPanel.getCollapseIcon(), b.getIcon());
	}

	/**
	 * A minimal tree node whose children are fixed at construction and which prints as its name.
	 */
	static class Node implements HierarchyNode {
		String name;
		List<Node> kids;

		Node(String n, Node... k) { name = n; kids = Arrays.asList(k); }
		public List getChildren() { return kids; }
		public String toString() { return name; }
	}

	@Test void treePanelExpandsAndCollapsesAll() {
		Node root = new Node("r", new Node("a", new Node("a1"), new Node("a2", new Node("a2x"))), new Node("b"));
		TreePanel t = new TreePanel(root);
		JTree tree = t.getTree().getJTree();
		assertFalse(tree.isRootVisible());
		assertTrue(tree.getShowsRootHandles());
		Container bar = (Container) at(t, BorderLayout.NORTH);
		JButton expand = (JButton) bar.getComponent(0), collapse = (JButton) bar.getComponent(1);
		assertEquals("Expand All", expand.getToolTipText());
		assertEquals("Collapse All", collapse.getToolTipText());
		// With the root hidden, only a and b show at first. Expanding all gives a, a1, a2, a2x and
		// b, with a2x at row 3.
		assertEquals(2, tree.getRowCount());
		expand.doClick();
		assertEquals(5, tree.getRowCount());
		assertEquals("a2x", tree.getPathForRow(3).getLastPathComponent().toString());
		collapse.doClick();
		assertEquals(2, tree.getRowCount());
	}

	@Test void buttonsStyleAndRollover() throws Exception {
		int[] n = {0};
		JButton bold = ButtonFactory.createBoldButton("A", e -> n[0]++);
		assertTrue(bold.getFont().isBold());
		bold.doClick();
		assertEquals(1, n[0]);
		assertTrue(ButtonFactory.createOpaqueButton("B", null).isOpaque());
		JButton t = ButtonFactory.createButtonWithOpacity("B", false, null);
		assertFalse(t.isOpaque());
		assertSame(ButtonFactory.getRaisedBorder(), t.getBorder());
		// The border follows the press: pressed while held, raised again after release.
		mouse(t, MouseEvent.MOUSE_PRESSED, 1);
		assertSame(ButtonFactory.getPressedBorder(), t.getBorder());
		mouse(t, MouseEvent.MOUSE_RELEASED, 1);
		assertSame(ButtonFactory.getRaisedBorder(), t.getBorder());
		JPanel parent = new JPanel();
		parent.setBackground(new Color(100, 100, 100));
		// Before the rollover checks, the icon button is added to a parent whose background the
		// rollover colours derive from.
		JButton ib = ButtonFactory.createIconButton(IconFactory.createBlankIcon(9), "tip", 0, null);
		ib.updateUI();
		assertTrue(ib.getUI() instanceof FlatButtonUI);
		assertEquals("tip", ib.getToolTipText());
		ButtonModel bm = ib.getModel();
		parent.add(ib);
		bm.setRollover(true); // within 20 ms of a hierarchy change: ignored
		assertFalse(ib.isOpaque());
		bm.setRollover(false);
		// Waiting 30 ms moves past the 20 ms window after the add, so this rollover counts.
		Thread.sleep(30);
		bm.setRollover(true);
		assertTrue(ib.isOpaque());
		// On rollover the button turns opaque with the parent's grey scaled by 1.15 and a compound
		// border whose outer part is a line.
		assertEquals(ColorUtils.scale(parent.getBackground(), 1.15), ib.getBackground());
		assertTrue(((CompoundBorder) ib.getBorder()).getOutsideBorder() instanceof LineBorder);
		bm.setArmed(true);
		// Pressing (armed) darkens the background to 0.8 of the parent's.
		assertEquals(ColorUtils.scale(parent.getBackground(), .8), ib.getBackground());
		bm.setArmed(false);
		bm.setRollover(false);
		// Leaving returns it to transparent with a 2 px empty border.
		assertFalse(ib.isOpaque());
		assertTrue(ib.getBorder() instanceof EmptyBorder);
		assertEquals(new Insets(2, 2, 2, 2), ib.getBorder().getBorderInsets(ib));
		// the shared factories behind tab and title-bar buttons
		Settings s = SharedInstances.getPrimary();
		// All six accessors return one shared instance.
		for (Settings o : new Settings[] {SharedInstances.getSecondary(), SharedInstances.getTertiary(),
			SharedInstances.getQuaternary(), SharedInstances.getQuinary(), SharedInstances.getSenary()})
			assertSame(s, o);
		AbstractButton x = s.create("k");
		assertNotNull(x);
		// Each create call returns a new flat button with no icon.
		assertNotSame(x, s.create("k"));
		assertNull(x.getIcon());
		assertTrue(x.getUI() instanceof FlatButtonUI);
	}

	@Test void labeledFieldShowsHelpAboveRow() {
		JLabel label = new JLabel("Name");
		JTextField field = new JTextField();
		JComponent p = ButtonDialogs.createLabeledField(label, "help", field);
		// The help text sits in the centre above the row, which holds the label and has the field
		// on its east side.
		HelpPanel help = (HelpPanel) at(p, BorderLayout.CENTER);
		assertEquals("help", ((JTextArea) help.getTextArea()).getText());
		assertTrue(help.getTextArea().isOpaque());
		Container row = (Container) at(p, BorderLayout.SOUTH);
		assertSame(row, label.getParent());
		assertSame(field, at(row, BorderLayout.EAST));
	}

	@Test void colorFrameGapAndColour() {
		ColorBorderPanel c = new ColorBorderPanel();
		// The panel itself is transparent; only its four edge canvases are painted, black by
		// default.
		assertFalse(c.isOpaque());
		assertEquals(Color.BLACK, at(c, BorderLayout.NORTH).getBackground());
		c.setGap(6);
		c.setCanvasColor(Color.RED);
		for (String side : new String[] {BorderLayout.NORTH, BorderLayout.SOUTH, BorderLayout.WEST, BorderLayout.EAST}) {
			assertTrue(at(c, side) instanceof Canvas);
			// Each edge is gap × gap in preferred size, so one value sets the thickness of all
			// four sides.
			assertEquals(new Dimension(6, 6), at(c, side).getPreferredSize());
			assertEquals(Color.RED, at(c, side).getBackground());
		}
	}

	@Test void commandBecomesAction() {
		int[] n = {0};
		Icon icon = IconFactory.createBlankIcon(5);
		Action a = new CommandAction() {
			public String getTitle() { return "Run"; }
			public Icon getIcon() { return icon; }
			public void runCommand() { n[0]++; }
			public boolean isEnabledByDefault() { return false; }
		}.createAction();
		assertEquals("Run", a.getValue(Action.NAME));
		assertSame(icon, a.getValue(Action.SMALL_ICON));
		// The action copies the command's title and icon, starts enabled only if the command says
		// so, and runs the command when performed.
		assertFalse(a.isEnabled());
		a.actionPerformed(null);
		assertEquals(1, n[0]);
	}

	@Test void listRowsAlignTheirText() {
		IconGapCellRenderer r = new IconGapCellRenderer(new DefaultListCellRenderer());
		Icon i16 = IconFactory.createBlankIcon(16), i10 = IconFactory.createBlankIcon(10);
		// The samples set the icon column to 16 px, the widest sample icon.
		r.setIconSamples(new Object[] {i16, i10, "x"});
		JList list = new JList();
		int gap = ((JLabel) r.getListCellRendererComponent(list, i16, 0, false, false)).getIconTextGap();
		// A 10 px icon gets 16 − 10 = 6 px of extra gap so its text lines up with the 16 px rows.
		assertEquals(gap + 6, ((JLabel) r.getListCellRendererComponent(list, i10, 1, false, false)).getIconTextGap());
		JLabel none = (JLabel) r.getListCellRendererComponent(list, "x", 2, false, false);
		// A row without an icon gets a blank 16 px icon and the base gap.
		assertEquals(16, none.getIcon().getIconWidth());
		assertEquals(gap, none.getIconTextGap());
		JComboBox box = new JComboBox(new Object[] {"x"});
		box.setRenderer(r);
		assertTrue(box.getPreferredSize().width > 0); // the display area renders index -1
	}
}
