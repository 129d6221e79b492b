package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.*;
import java.awt.dnd.DragSource;
import java.awt.event.*;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.swing.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DockingGuiTest {
	JFrame frame, frame2;
	Rectangle highlight;
	Point end;

	@AfterEach
	void close() throws Exception {
		edt(() -> {
			if (frame != null) frame.dispose();
			if (frame2 != null) frame2.dispose();
		});
	}

	/** Nesting of a layout: splits with their side (H: side by side) and share, tab windows with their selected tab. */
	static String shape(LayoutComponent c) {
		if (c instanceof Editable) return ((Editable) c).getTitle().substring(0, 1);
		String s = "";
		if (c instanceof Transition) {
			NodeGroup n = (NodeGroup) c.getTreeNode();
			s = (n.getSplitMode() ? "H" : "V") + Math.round(n.getSplitRatio() * 100);
		}
		s += c instanceof FrameState ? "F(" : "(";
		for (int i = 0; i < c.getChildCount(); i++)
			s += (i > 0 ? "," : "") + shape(c.getChild(i)) + (c instanceof FrameState && ((FrameState) c).getSelectedItem() == c.getChild(i) ? "*" : "");
		return s + ")";
	}

	JFrame show(Component c) throws Exception {
		JFrame[] f = new JFrame[1];
		edt(() -> {
			f[0] = new JFrame();
			f[0].add(c);
			f[0].setSize(600, 400);
			f[0].setVisible(true);
		});
		edt(() -> f[0].validate());
		return f[0];
	}

	/** Presses on the view's tab and drags it to (x, y) of another component. */
	void hover(LayoutComponent view, Component to, int x, int y) throws Exception {
		edt(() -> {
			PaintCache tab = view.getWindowTab();
			Point start = new Point(tab.getWidth() / 2, tab.getHeight() / 2);
			end = SwingUtilities.convertPoint(to, x, y, tab);
			mouse(tab, MouseEvent.MOUSE_PRESSED, start);
			mouse(tab, MouseEvent.MOUSE_DRAGGED, new Point(start.x + 4, start.y + 2));
			mouse(tab, MouseEvent.MOUSE_DRAGGED, end);
		});
	}

	/** Releases the dragged tab where the drag ended. */
	void release(LayoutComponent view) throws Exception {
		edt(() -> mouse(view.getWindowTab(), MouseEvent.MOUSE_RELEASED, end));
		edt(() -> frame.validate());
	}

	static int pixel(JComponent c, Rectangle r) throws Exception {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> c.paint(image.getGraphics()));
		return image.getRGB((int) r.getCenterX(), (int) r.getCenterY());
	}

	@Test
	void tabsDraggedOntoASideIntoTabsAndOntoAViewThenSavedAndRestored() throws Exception {
		DragSupport root = new DragSupport() {
			public void setHighlight(Rectangle area) {
				highlight = area;
				super.setHighlight(area);
			}
		};
		Editable a = DockingTest.view("Alpha"), b = DockingTest.view("Beta"), c = DockingTest.view("Charlie");
		edt(() -> DockingTest.splitAbc(root, a, b, c).setDividerLocation(.5f));
		frame = show(root);
		assertEquals("H50(F(A*),F(B,C*))", shape(root.getContent()));
		assertTrue(a.getParentNode() instanceof FrameState);
		assertSame(root, a.getRootView());
		assertTrue(a.isShowing() && c.isShowing() && !b.isShowing());
		assertEquals("Alpha, Beta, Charlie", new NodeLabelFormatter(40).describe(root));
		assertEquals("Alpha, Charlie, ...", new NodeLabelFormatter(10).describe(root));

		// A's tab onto the tab bar of B and C, before C: a placeholder tab there while hovering, then A
		// joins that tab window and the emptied split gives way to it.
		FrameState tabs = (FrameState) c.getParentNode();
		PaintCache ct = c.getWindowTab();
		hover(a, ct, 3, ct.getHeight() / 2);
		assertEquals(3, tabs.getListPanel().getTabCount());
		assertEquals(1, tabs.getListPanel().indexOfTab(tabs.getPlaceholder()));
		assertSame(DragSource.DefaultMoveDrop, root.getCursor());
		release(a);
		assertEquals("F(B,A*,C)", shape(root.getContent()));
		assertNull(tabs.getPlaceholder());

		// C's tab onto the lower side of A: the indicator shows the lower third of A's tab window
		// while hovering, then C is put below it.
		Rectangle third = SwingUtilities.convertRectangle(tabs, new Rectangle(0, tabs.getHeight() - tabs.getHeight() / 3, tabs.getWidth(), tabs.getHeight() / 3), root);
		int plain = pixel(root, third);
		hover(c, a, a.getWidth() / 2, a.getHeight() * 6 / 7);
		assertEquals(third, highlight);
		assertNotEquals(plain, pixel(root, third));
		release(c);
		assertEquals("V66(F(B,A*),F(C*))", shape(root.getContent()));
		assertEquals(plain, pixel(root, third));
		assertNotSame(DragSource.DefaultMoveDrop, root.getCursor());

		// B's tab onto the middle of C: B joins C's tab window.
		hover(b, c, c.getWidth() / 2, c.getHeight() / 2);
		release(b);
		assertEquals("V66(F(A*),F(C,B*))", shape(root.getContent()));
		// B's tab before C in its own tab bar: the tabs change places, B stays shown.
		hover(b, ct, 10, ct.getHeight() / 2);
		release(b);
		String shape = "V66(F(A*),F(B*,C))";
		assertEquals(shape, shape(root.getContent()));
		DockState settings = b.getOwnerContext().getProperties();
		edt(() -> settings.setValue(settings.getPropertyMap().get("Close Enabled"), false));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		edt(() -> {
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				root.writeLayout(out);
			}
		});
		DragSupport fresh = new DragSupport();
		Editable[] views = {DockingTest.view("Alpha"), DockingTest.view("Beta"), DockingTest.view("Charlie")};
		frame2 = show(fresh);
		edt(() -> {
			fresh.readLayout(DockingTest.in(bytes), views);
			// A view the reader is not given stays out; the rest keep their places.
			root.readLayout(DockingTest.in(bytes), new Editable[] {a, b});
			frame2.validate();
			frame.validate();
		});
		assertEquals(shape, shape(fresh.getContent()));
		for (Editable v : views)
			assertSame(fresh, v.getRootView());
		assertTrue(views[0].isShowing() && views[1].isShowing() && !views[2].isShowing());
		assertTrue(views[0].canClose());
		assertFalse(views[1].canClose());
		assertEquals("V66(F(A*),F(B*))", shape(root.getContent()));
		assertNull(c.getParentNode());
	}

	static void rightClick(Component c, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
	}

	@Test
	void rightClickShowsTheMenuOfTheNearestProviderForTheClickedWindow() throws Exception {
		DragSupport root = new DragSupport();
		Editable a = DockingTest.view("A"), b = DockingTest.view("B");
		java.util.List<Object> asked = new java.util.ArrayList<>();
		JPopupMenu menu = new JPopupMenu(), empty = new JPopupMenu();
		menu.add("Item");
		edt(() -> {
			FrameState tabs = new FrameState(a);
			tabs.appendItem(b);
			root.setContent(tabs);
			root.setPopupProvider(w -> {
				asked.add(w);
				return w == a ? empty : menu;
			});
		});
		frame = show(root);
		FrameState tabs = (FrameState) root.getContent();
		edt(() -> rightClick(a.getWindowTab(), 3, 3));
		assertFalse(empty.isVisible());
		edt(() -> rightClick(b.getWindowTab(), 3, 3));
		assertTrue(menu.isVisible());
		assertSame(b.getWindowTab(), menu.getInvoker());
		edt(() -> menu.setVisible(false));
		edt(() -> rightClick(tabs.getListPanel(), tabs.getListPanel().getWidth() - 5, 5));
		assertSame(tabs.getListPanel(), menu.getInvoker());
		edt(() -> menu.setVisible(false));
		assertEquals(java.util.List.of(a, b, tabs), asked);

		// A provider of the window itself comes first; without any, nothing is shown.
		edt(() -> {
			b.setPopupProvider(w -> {
				asked.add("own");
				return menu;
			});
			rightClick(b, b.getWidth() / 2, b.getHeight() / 2);
			root.setPopupProvider(null);
			rightClick(a.getWindowTab(), 3, 3);
		});
		assertEquals("own", asked.get(3));
		assertSame(b, menu.getInvoker());
		assertEquals(4, asked.size());
	}
}
