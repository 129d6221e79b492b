package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.*;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Area D2 under Xvfb: the title bar buttons and mouse bindings of views in a docking root,
 * clicked with mouse events as a user would. Layout: A | tabs(B, C), C selected, bottom bar on.
 */
public class DockingActionsTest {
	private JFrame frame;
	private DragSupport root;
	private Editable a, b, c;
	private FrameState tabs;

	@BeforeEach
	void setUp() throws Exception {
		edt(() -> {
			root = new DragSupport();
			root.getMinimizedBar(Orientation.BOTTOM).setEnabled(true);
			a = DockingTest.view("A");
			b = DockingTest.view("B");
			c = DockingTest.view("C");
			Transition t = DockingTest.splitAbc(root, a, b, c);
			tabs = (FrameState) t.getChild(1);
			t.setDividerLocation(.5f);
			frame = new JFrame("D2");
			frame.add(root);
			frame.setBounds(50, 50, 700, 450);
			frame.setVisible(true);
		});
	}

	@AfterEach
	void tearDown() throws Exception {
		disposeAll();
	}

	private static ToolbarPanel bar(Editable v) {
		return (ToolbarPanel) v.getComponent(0);
	}

	/** The view's title bar button with that tooltip, or null. */
	private static AbstractButton button(Editable v, String tip) {
		for (Component k : bar(v).getComponents())
			if (k instanceof AbstractButton && tip.equals(((AbstractButton) k).getToolTipText()))
				return (AbstractButton) k;
		return null;
	}

	private static boolean shown(Editable v, String tip) throws Exception {
		boolean[] r = new boolean[1];
		edt(() -> r[0] = button(v, tip) != null && button(v, tip).isShowing());
		return r[0];
	}

	/**
	 * Sends a mouse event at (x, y) of k to its window, whose dispatcher picks the target as for a
	 * real pointer (a Robot pointer missed floating windows: X may report a new one at 0,0).
	 */
	private static void send(Component k, int id, int x, int y, int button, int mods, int count) {
		Window w = SwingUtilities.getWindowAncestor(k);
		Point p = SwingUtilities.convertPoint(k, x, y, w);
		send(w, id, p, button, mods, count);
	}

	private static void send(Window w, int id, Point p, int button, int mods, int count) {
		boolean down = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED;
		w.dispatchEvent(new MouseEvent(w, id, System.currentTimeMillis(),
				(down ? InputEvent.getMaskForButton(button) : 0) | mods, p.x, p.y, count, false,
				id == MouseEvent.MOUSE_DRAGGED ? 0 : button));
	}

	/** Clicks count times (a double click is 2) with that button and modifier mask. */
	private static void click(Component k, int x, int y, int button, int mods, int count) throws Exception {
		edt(() -> {
			Window w = SwingUtilities.getWindowAncestor(k);
			Point p = SwingUtilities.convertPoint(k, x, y, w);
			for (int n = 1; n <= count; n++)
				for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
					send(w, id, p, button, mods, n);
		});
	}

	/** Clicks the view's title bar button, which must be on screen. */
	private static void press(Editable v, String tip) throws Exception {
		assertTrue(shown(v, tip), v.getTitle() + " shows " + tip);
		AbstractButton[] k = new AbstractButton[1];
		edt(() -> k[0] = button(v, tip));
		click(k[0], k[0].getWidth() / 2, k[0].getHeight() / 2, MouseEvent.BUTTON1, 0, 1);
	}

	/** A click on the title bar's caption (left part of the bar). */
	private static void clickBar(Editable v, int button, int mods, int count) throws Exception {
		click(bar(v), 10, bar(v).getHeight() / 2, button, mods, count);
	}

	@Test
	void maximizeAndRestoreByButtonsAndDoubleClick() throws Exception {
		press(a, "Maximize");
		edt(() -> {
			assertSame(a.getParentNode(), root.getActiveComponent());
			assertTrue(a.getParentNode().isMaximized());
			assertFalse(c.isShowing(), "only the maximized window is shown");
		});
		assertFalse(shown(a, "Maximize"));
		press(a, "Restore");
		edt(() -> {
			assertNull(root.getActiveComponent());
			assertTrue(c.isShowing());
		});
		assertTrue(shown(a, "Maximize"));
		assertFalse(shown(a, "Restore"));

		// a left double click on the title bar toggles the same way
		clickBar(c, MouseEvent.BUTTON1, 0, 2);
		edt(() -> assertSame(tabs, root.getActiveComponent()));
		clickBar(c, MouseEvent.BUTTON1, 0, 2);
		edt(() -> assertNull(root.getActiveComponent()));
	}

	@Test
	void minimizeAndRestoreFromTheBar() throws Exception {
		press(c, "Minimize");
		EditorWidget side = root.getMinimizedBar(Orientation.BOTTOM);
		PaintCache[] tab = new PaintCache[1];
		edt(() -> {
			assertTrue(c.isMinimized());
			assertSame(side, c.getParentNode());
			assertTrue(side.isShowing());
			assertFalse(c.isShowing());
			assertSame(tabs, b.getParentNode(), "B stays in its tab window");
			tab[0] = tabOf(side, c);
		});
		assertNotNull(tab[0]);
		// a double click on the minimized window's tab restores it to its old place
		click(tab[0], 5, tab[0].getHeight() / 2, MouseEvent.BUTTON1, 0, 2);
		edt(() -> {
			assertFalse(c.isMinimized());
			assertSame(tabs, c.getParentNode());
			assertFalse(side.isVisible(), "an empty bar hides");
		});

		// with every bar switched off nothing can be minimized: the button hides
		edt(() -> {
			side.setEnabled(false);
			root.refreshTitleBars();
		});
		assertFalse(shown(a, "Minimize"));
		edt(() -> {
			MinimizeAction.INSTANCE.perform(a);
			assertFalse(a.isMinimized());
		});
	}

	@Test
	void undockAndDockBack() throws Exception {
		press(c, "Undock");
		edt(() -> {
			assertTrue(c.isFloating());
			assertTrue(c.isShowing());
			assertNotSame(frame, SwingUtilities.getWindowAncestor(c), "C floats in a window of its own");
			assertSame(root, c.getRootView());
		});
		// alone in its floating window: it cannot be undocked again, only docked back
		assertFalse(shown(c, "Undock"));
		assertFalse(shown(c, "Minimize"));
		press(c, "Dock");
		edt(() -> {
			assertFalse(c.isFloating());
			assertSame(frame, SwingUtilities.getWindowAncestor(c));
			assertSame(root, c.getRootView());
		});
		assertTrue(shown(c, "Undock"));
		assertFalse(shown(c, "Dock"));

		// a view on a hidden tab has no Swing parent; undocking it (menu, code) must still work
		edt(() -> {
			tabs.setSelectedIndex(tabs.indexOfChild(c));
			assertNull(b.getParent());
			UndockAction.INSTANCE.perform(b);
			assertTrue(b.isFloating());
			assertTrue(b.isShowing());
		});
	}

	@Test
	void closeByMiddleClickAndButton() throws Exception {
		List<String> closed = new ArrayList<>();
		edt(() -> {
			root.addClickHandler(MouseBinding.DEFAULT);
			root.addTreeListener(new NoOpListener() {
				public void windowClosing(LayoutComponent target) throws CloseException {
					if (target == b)
						throw new CloseException();
					closed.add(((Editable) target).getTitle());
				}
			});
		});
		// Shift + middle click is not the binding; a plain middle click on the title bar closes
		clickBar(a, MouseEvent.BUTTON2, InputEvent.SHIFT_DOWN_MASK, 1);
		edt(() -> assertSame(root, a.getRootView()));
		clickBar(a, MouseEvent.BUTTON2, 0, 1);
		edt(() -> {
			assertNull(a.getRootView());
			assertFalse(a.isShowing());
			assertSame(tabs, root.getContent(), "the split gives way to the tab window left");
		});

		press(c, "Close");
		edt(() -> {
			assertNull(c.getRootView());
			assertEquals(1, tabs.getChildCount());
			assertTrue(b.isShowing());
		});
		// a listener's veto leaves the view where it is, and the click raises nothing
		press(b, "Close");
		edt(() -> assertSame(tabs, b.getParentNode()));
		assertEquals(List.of("A", "C"), closed);
	}

	@Test
	void titleBarFollowsItsStyle() throws Exception {
		ToolbarPanel t = bar(a);
		edt(() -> {
			ThemeSet set = a.getThemeSource().getThemeSet();
			ItemStyle style = set.getItemStyle();
			assertEquals("A", t.getLabel().getText());
			style.setText("Alpha");
			assertEquals("Alpha", t.getLabel().getText());
			ItemStyle.GAP_KEY.setValue(style.getKey(), Integer.valueOf(11));
			assertEquals(11, t.getLabel().getIconTextGap());
			style.getFrame().setForeground(Color.RED);
			assertEquals(Color.RED, t.getLabel().getForeground());
			assertEquals(Color.RED, button(a, "Close").getForeground());
			int height = t.getPreferredSize().height;
			ThemeSet.SIZE_KEY.setValue(set.getKey(), (SizeHintProvider) bar -> new Dimension(10, height + 9));
			assertEquals(height + 9, t.getPreferredSize().height);
			assertEquals(new Dimension(10, height + 9), t.getMinimumSize());
			// a new factory for a button's node rebuilds that button in place
			AbstractButton old = button(a, "Close");
			ButtonDescriptor.FACTORY_KEY.setValue(ItemStyle.CLOSE_BUTTON.resolve(style.getKey()), (Settings) key -> new JToggleButton());
			assertTrue(button(a, "Close") instanceof JToggleButton);
			assertNull(old.getParent());
			JLabel extra = new JLabel("x");
			ThemeSet.LAYOUT_KEY.setValue(set.getKey(), List.of(extra));
			assertSame(t, extra.getParent());
			Component[] row = t.getArrangedComponents();
			assertSame(extra, row[0]);
			assertSame(button(a, "Close"), row[row.length - 1]);
		});
	}

	@Test
	void dragsInsideTheBarAreSwallowedUntilThePointerLeaves() throws Exception {
		ToolbarPanel t = bar(a);
		List<Point> seen = new ArrayList<>();
		edt(() -> {
			t.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() {
				public void mouseDragged(MouseEvent e) {
					seen.add(e.getPoint());
				}
			});
			int y = t.getHeight() / 2, x = t.getWidth() + 5;
			send(t, MouseEvent.MOUSE_PRESSED, 5, y, MouseEvent.BUTTON1, 0, 1);
			send(t, MouseEvent.MOUSE_DRAGGED, 8, y, MouseEvent.BUTTON1, 0, 1);
			assertTrue(seen.isEmpty(), "drag inside is swallowed");
			send(t, MouseEvent.MOUSE_DRAGGED, x, y, MouseEvent.BUTTON1, 0, 1);
			send(t, MouseEvent.MOUSE_DRAGGED, 8, y, MouseEvent.BUTTON1, 0, 1);
			assertEquals(List.of(new Point(x, y), new Point(8, y)), seen, "after leaving, every drag passes");
			send(t, MouseEvent.MOUSE_RELEASED, 8, y, MouseEvent.BUTTON1, 0, 1);
			seen.clear();
		});
		edt(() -> { // the next gesture, after the drop has been laid out
			int y = t.getHeight() / 2;
			send(t, MouseEvent.MOUSE_PRESSED, 5, y, MouseEvent.BUTTON1, 0, 1);
			send(t, MouseEvent.MOUSE_DRAGGED, 8, y, MouseEvent.BUTTON1, 0, 1);
			send(t, MouseEvent.MOUSE_RELEASED, 8, y, MouseEvent.BUTTON1, 0, 1);
			assertTrue(seen.isEmpty(), "a new press starts swallowing again");
		});
	}
}
