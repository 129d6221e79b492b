/*
 * Drives tab panels through a real frame. Each test builds panels, shows them with show, and then
 * issues synthetic mouse events or model changes inside edt blocks before asserting on geometry,
 * listener logs, glass-pane visibility or painted pixels. The frame field is set by show and
 * disposed by close after each test, so a test must call show before settle or any other frame
 * access. Tabs come from TabbedPanelTest.tab and logs from its Rec class, so the expected strings
 * follow Rec's "name tab old>new" format.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;
import static unnamed.TabbedPanelTest.tab;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class TabbedPanelGuiTest {
	/**
	 * Set only by show; it stays null in a test that never shows anything, which close tolerates.
	 */
	private JFrame frame;

	@AfterEach
	void close() throws Exception {
		edt(() -> {
			// The null check lets close run after a test that failed or returned before show
			// created a frame.
			if (frame != null) frame.dispose();
		});
	}

	/**
	 * Builds and shows the frame on the event thread, then settles it, so the caller can read
	 * component bounds as soon as this returns.
	 */
	void show(JComponent c, int w, int h) throws Exception {
		edt(() -> {
			frame = new JFrame();
			frame.add(c);
			frame.setSize(w, h);
			frame.setVisible(true);
		});
		settle();
	}

	/**
	 * Validates in four separate edt calls rather than one, so layout started by one pass is
	 * finished by a later pass before the caller measures anything; it depends on show having set
	 * frame.
	 */
	void settle() throws Exception {
		for (int i = 0; i < 4; i++) {
			edt(() -> frame.validate());
		}
	}

	/**
	 * Centre of c in its own coordinates, e.g. a 60x20 tab gives (30,10); used as the press point
	 * for synthetic events.
	 */
	static Point mid(Component c) {
		return new Point(c.getWidth() / 2, c.getHeight() / 2);
	}

	/**
	 * Maps c's bounds from its parent's coordinate space into to's, so rectangles at different
	 * nesting depths can be compared, e.g. the tab bar and an aux button, both measured in p.
	 */
	static Rectangle in(Component c, Component to) {
		return SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), to);
	}

	/**
	 * Runs four mouse scenarios in order: a click that selects b, a drag that moves b past c
	 * inside p, a drag into q that shows a proxy tab and then drops b there, and a drag of a that
	 * ends when a is removed mid-drag.
	 */
	@Test
	void mouseSelectsReordersAndMovesTabsAcrossPanels() throws Exception {
		TabbedPanel p = new TabbedPanel(), q = new TabbedPanel();
		DragItem a = tab("a"), b = tab("b"), c = tab("c"), x = tab("x"), y = tab("y");
		// Synchronized because listener callbacks append on the event thread while assertions read
		// the list on the test thread.
		List<String> log = Collections.synchronizedList(new ArrayList<>());
		JPanel both = new JPanel(new GridLayout(1, 2));
		edt(() -> {
			for (DragItem t : new DragItem[] {a, b, c}) p.addTab(t);
			q.addTab(x);
			q.addTab(y);
			p.selectTab(a);
			q.selectTab(y);
			p.addListener(new TabbedPanelTest.Rec(log, ""));
			// Lets drags that start in p move tabs into q, which the third scenario relies on.
			p.addListener(new DragMoveHandler(q));
			both.add(p);
			both.add(q);
		});
		show(both, 600, 300);
		edt(() -> {
			mouse(b, MouseEvent.MOUSE_PRESSED, mid(b));
			mouse(b, MouseEvent.MOUSE_RELEASED, mid(b));
		});
		// A click reports the highlight change before the selection change, each as a removal
		// followed by an addition.
		assertEquals(List.of("onDehighlighted a a>b", "onHighlighted b a>b", "onDeselected a a>b", "onSelected b a>b"), log);
		assertSame(b, p.getFocusedTab());

		log.clear();
		edt(() -> {
			// All events go to b, the pressed tab, so the target near c's right edge (two pixels
			// in, five down) is converted into b's coordinates.
			Point overC = SwingUtilities.convertPoint(c, c.getWidth() - 2, 5, b);
			mouse(b, MouseEvent.MOUSE_PRESSED, mid(b));
			mouse(b, MouseEvent.MOUSE_DRAGGED, overC);
			mouse(b, MouseEvent.MOUSE_RELEASED, overC);
		});
		assertEquals(List.of("onDragged b", "onMoved b", "onDropped b"), log);
		// Passing c's right edge moves b behind it, giving the order a, c, b.
		assertEquals(2, p.indexOfTab(b));
		assertSame(b, p.getFocusedTab());
		settle();

		log.clear();
		Point[] pts = new Point[2];
		edt(() -> {
			// pts[0] lies in the left quarter of x, so dropping there puts b before x at index 0;
			// pts[1] is the middle of q's header, off the tab strip.
			pts[0] = SwingUtilities.convertPoint(x, x.getWidth() / 4, 5, b);
			pts[1] = SwingUtilities.convertPoint(TabbedPanel.headerOf(q), mid(TabbedPanel.headerOf(q)), b);
			mouse(b, MouseEvent.MOUSE_PRESSED, mid(b));
			mouse(b, MouseEvent.MOUSE_DRAGGED, pts[0]);
		});
		settle();
		// While the pointer is over q's strip, q holds a proxy tab titled b rather than b itself,
		// and the glass pane is showing.
		ParentContainer proxy = q.getSelectedTab();
		assertEquals(3, q.getTabCount());
		assertEquals("b", TabbedPanelTest.Rec.n(proxy));
		assertNotSame(b, proxy);
		assertTrue(frame.getGlassPane().isVisible());
		// Moving off the strip onto q's header removes the proxy, leaving x and y with y still
		// selected.
		edt(() -> mouse(b, MouseEvent.MOUSE_DRAGGED, pts[1]));
		assertEquals(2, q.getTabCount());
		assertSame(y, q.getSelectedTab());
		edt(() -> mouse(b, MouseEvent.MOUSE_DRAGGED, pts[0]));
		settle();
		edt(() -> mouse(b, MouseEvent.MOUSE_RELEASED, pts[0]));
		// The three drag steps log three onDragged; on the drop, p moves its selection from b to c
		// before reporting b's removal.
		assertEquals(List.of("onDragged b", "onDragged b", "onDragged b", "onDropped b", "onDehighlighted b b>c", "onHighlighted c b>c",
				"onDeselected b b>c", "onSelected c b>c", "onRemoved b"), log);
		assertEquals(2, p.getTabCount());
		assertSame(c, p.getFocusedTab());
		assertEquals(3, q.getTabCount());
		assertSame(b, q.getTab(0));
		assertSame(b, q.getFocusedTab());
		assertSame(q, b.getTabbedPanel());
		assertFalse(frame.getGlassPane().isVisible());

		settle();
		// a is pressed before the log is cleared, so the expected log starts at the drag.
		edt(() -> mouse(a, MouseEvent.MOUSE_PRESSED, mid(a)));
		log.clear();
		edt(() -> mouse(a, MouseEvent.MOUSE_DRAGGED, SwingUtilities.convertPoint(y, mid(y), a)));
		assertEquals(4, q.getTabCount());
		// Removing a during its drag moves p's selection to c, reports the removal and then
		// onDragAborted; q's proxy goes away (4 tabs back to 3) and the glass pane is hidden.
		edt(() -> p.removeTab(a));
		assertEquals(List.of("onDragged a", "onDehighlighted a a>c", "onHighlighted c a>c", "onDeselected a a>c", "onSelected c a>c",
				"onRemoved a", "onDragAborted a"), log);
		assertEquals(3, q.getTabCount());
		assertSame(b, q.getFocusedTab());
		assertFalse(frame.getGlassPane().isVisible());
	}

	/**
	 * Cycles through all four orientations, ending on TOP, and checks where the strip sits, its
	 * shape, and that the aux button follows the bar; it then checks orientation inherited from an
	 * attached model and the tab spacing setting.
	 */
	@Test
	void orientationMovesTheStripAndItsButtons() throws Exception {
		TabbedPanel p = new TabbedPanel();
		JButton aux = new JButton("aux");
		DragItem a = tab("a"), b = tab("b");
		edt(() -> {
			p.addTab(a);
			p.addTab(b);
			p.setAuxComponents(new JComponent[] {aux});
		});
		show(p, 400, 300);
		for (Orientation o : new Orientation[] {Orientation.BOTTOM, Orientation.LEFT, Orientation.RIGHT, Orientation.TOP}) {
			edt(() -> p.getModel().setOrientation(o));
			settle();
			assertSame(o, side(p));
			Rectangle bar = in(TabbedPanel.tabBarOf(p), p), button = in(aux, p);
			assertEquals(o.isVertical(), bar.height > bar.width, o.toString());
			// A vertical strip puts the aux button below the bar, a horizontal one to its right.
			assertEquals(o.isVertical(), button.y >= bar.getMaxY(), o.toString());
			assertEquals(!o.isVertical(), button.x >= bar.getMaxX(), o.toString());
		}
		// Clearing p's own orientation with null lets the attached layer's RIGHT take effect;
		// detaching the layer falls back to TOP.
		TabModel layer = new TabModel().setOrientation(Orientation.RIGHT);
		edt(() -> {
			p.getModel().setOrientation(null);
			p.getModel().attach(layer);
		});
		settle();
		assertSame(Orientation.RIGHT, side(p));
		edt(() -> p.getModel().detach(layer));
		settle();
		assertSame(Orientation.TOP, side(p));
		edt(() -> p.getModel().setTabSpacing(10));
		settle();
		// The gap between a's right edge and b's left edge equals the spacing, e.g. a ending at x
		// 40 puts b at x 50.
		assertEquals(10, b.getX() - a.getX() - a.getWidth());
	}

	/**
	 * Classifies the tab holder's position against the header in p's coordinates: wholly above
	 * gives TOP, below BOTTOM, left LEFT, right RIGHT, and any overlap null. E.g. a holder
	 * spanning y 0 to 20 above a header starting at y 20 gives TOP.
	 */
	static Orientation side(TabbedPanel p) {
		Rectangle t = in(TabbedPanel.tabHolderOf(p), p), h = in(TabbedPanel.headerOf(p), p);
		return t.getMaxY() <= h.y ? Orientation.TOP : t.y >= h.getMaxY() ? Orientation.BOTTOM
				: t.getMaxX() <= h.x ? Orientation.LEFT : t.x >= h.getMaxX() ? Orientation.RIGHT : null;
	}

	/**
	 * Checks that isOverTabs hits the strip but not the header, and that with WHEN_MULTIPLE the
	 * tab area is shown with two tabs, hidden with one, and shown again with two.
	 */
	@Test
	void tabAreaVisibilityAndHitTest() throws Exception {
		TabbedPanel p = new TabbedPanel();
		DragItem a = tab("a"), b = tab("b");
		edt(() -> {
			p.addTab(a);
			p.addTab(b);
		});
		show(p, 300, 200);
		Point strip = SwingUtilities.convertPoint(a, mid(a), p), header = SwingUtilities.convertPoint(TabbedPanel.headerOf(p), mid(TabbedPanel.headerOf(p)), p);
		assertTrue(p.isOverTabs(strip));
		assertFalse(p.isOverTabs(header));
		edt(() -> p.getModel().getTabArea().setCriteria(Criteria.WHEN_MULTIPLE));
		assertTrue(p.isTabAreaVisible());
		edt(() -> p.removeTab(b));
		settle();
		assertFalse(p.isTabAreaVisible());
		// With the area hidden, the point that was over a's middle no longer counts as over the
		// tabs.
		assertFalse(p.isOverTabs(strip));
		edt(() -> p.addTab(b));
		settle();
		assertTrue(p.isTabAreaVisible());
		assertTrue(p.isOverTabs(strip));
	}

	/**
	 * Returns the first visible child of the given type, or null; invisible children are skipped
	 * so that hidden buttons count as absent.
	 */
	static <T> T child(JComponent area, Class<T> type) {
		for (Component c : area.getComponents()) {
			if (type.isInstance(c) && c.isVisible()) return type.cast(c);
		}
		return null;
	}

	/**
	 * Six long titles in a 200-pixel frame overflow the strip and bring scroll buttons; WRAP
	 * removes them; an ALWAYS toolbar shows the drop-down button, whose menu selects a tab;
	 * WHEN_NEEDED hides the button again once a 1500-pixel frame fits every tab.
	 */
	@Test
	void overflowShowsScrollButtonsAndDropDownSelects() throws Exception {
		TabbedPanel p = new TabbedPanel();
		DragItem[] tabs = new DragItem[6];
		edt(() -> {
			for (int i = 0; i < tabs.length; i++) p.addTab(tabs[i] = tab("A long tab title " + i));
		});
		show(p, 200, 200);
		JComponent area = TabbedPanel.buttonAreaOf(p);
		assertNotNull(child(area, NavButtons.class));
		edt(() -> p.getModel().setExpandMode(ExpandMode.WRAP));
		settle();
		assertNull(child(area, NavButtons.class));
		assertNull(child(area, ExtraButton.class));

		edt(() -> ((TabModel.Node) p.getModel().getNode()).store(TabModel.KEY_TOOLBAR, ToolbarMode.ALWAYS));
		settle();
		ExtraButton extra = child(area, ExtraButton.class);
		edt(() -> {
			extra.getButton().doClick();
			// The click opens the popup as the first element of the menu selection path; its fifth
			// item selects tabs[4].
			JPopupMenu menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
			((JMenuItem) menu.getComponent(4)).doClick();
		});
		assertSame(tabs[4], p.getSelectedTab());

		edt(() -> {
			p.getModel().setExpandMode(ExpandMode.ENABLED);
			((TabModel.Node) p.getModel().getNode()).store(TabModel.KEY_TOOLBAR, ToolbarMode.WHEN_NEEDED);
		});
		settle();
		assertNotNull(child(area, ExtraButton.class));
		edt(() -> frame.setSize(1500, 200));
		settle();
		assertNull(child(area, ExtraButton.class));
		assertNull(child(area, NavButtons.class));
	}

	/**
	 * Paints a TabBorder over the header into a transparent image and checks that its top line has
	 * a gap across the focused tab b, and that the gap closes once nothing is selected.
	 */
	@Test
	void tabBorderOpensAcrossTheFocusedTab() throws Exception {
		TabbedPanel p = new TabbedPanel();
		DragItem a = tab("a"), b = tab("b");
		edt(() -> {
			p.addTab(a);
			p.addTab(b);
			p.selectTab(b);
		});
		show(p, 300, 200);
		JComponent header = TabbedPanel.headerOf(p);
		Rectangle span = SwingUtilities.convertRectangle(b, new Rectangle(b.getSize()), header);
		// gap is the horizontal middle of b in header coordinates, e.g. b at x 40 with width 30
		// gives 55.
		int black = Color.BLACK.getRGB(), w = header.getWidth(), h = header.getHeight(), gap = span.x + span.width / 2;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		new TabBorder(Color.BLACK).paintBorder(header, img.getGraphics(), 0, 0, w, h);
		assertEquals(black, img.getRGB(0, 0));
		assertEquals(black, img.getRGB(w - 1, 0));
		assertEquals(black, img.getRGB(0, h / 2));
		// A pixel value of 0 means untouched, so the top line is open above the focused tab.
		assertEquals(0, img.getRGB(gap, 0));
		// With no selection there is no focused tab, so the second paint draws the top line across
		// that point.
		edt(() -> p.selectTab(null));
		new TabBorder(Color.BLACK).paintBorder(header, img.getGraphics(), 0, 0, w, h);
		assertEquals(black, img.getRGB(gap, 0));
	}
}
