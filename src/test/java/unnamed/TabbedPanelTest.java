/*
 * Tests tab panels without showing them: adding, inserting and selecting tabs, per-tab listeners
 * and disabled tabs, removal, border and aux-component wiring, the weak listener registry, colored
 * border insets, and the auto-registrar with the buffered event sink. Rec is the shared recorder:
 * each callback keeps the event and appends a line built from the tag, the callback name, the
 * event's tab title and, for Link events, old>new titles. TabbedPanelGuiTest compares its logs
 * against the same format, and tab builds a DragItem whose content is a label carrying the title.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.junit.jupiter.api.Test;

class TabbedPanelTest {
	/** Logs every tab callback as "name tab [left>right]". */
	static class Rec implements Listener {
		/**
		 * Several recorders can share one list, so its order shows the order in which listeners
		 * were called.
		 */
		final List<String> log;
		/**
		 * Prefixed to every line, e.g. "1onAdded a", to tell recorders on one list apart.
		 */
		final String tag;
		/**
		 * The most recent event, kept so a test can check its owner or panel after the callbacks.
		 */
		PanelEvent last;

		Rec(List<String> log, String tag) {
			this.log = log;
			this.tag = tag;
		}

		/**
		 * Gives "-" for null, so a Link with no previous tab logs as "->b"; any other tab must be
		 * a DragItem.
		 */
		static String n(ParentContainer t) {
			return t == null ? "-" : ((DragItem) t).getTitle();
		}

		void add(String name, PanelEvent e) {
			last = e;
			// E.g. selecting b after a, with tag "1", logs "1onSelected b a>b"; events that are
			// not Links log only the tab title.
			log.add(tag + name + " " + n(e.getPanel()) + (e instanceof Link ? " " + n(((Link) e).getOldTab()) + ">" + n(((Link) e).getNewTab()) : ""));
		}

		public void onAdded(PanelEvent e) { add("onAdded", e); }
		public void onRemoved(TabMenuEvent e) { add("onRemoved", e); }
		public void onDragged(MouseInteractionEvent e) { add("onDragged", e); }
		public void onDropped(MouseInteractionEvent e) { add("onDropped", e); }
		public void onDragAborted(PanelEvent e) { add("onDragAborted", e); }
		public void onMoved(PanelEvent e) { add("onMoved", e); }
		public void onDeselected(Link l) { add("onDeselected", l); }
		public void onSelected(Link l) { add("onSelected", l); }
		public void onDehighlighted(Link l) { add("onDehighlighted", l); }
		public void onHighlighted(Link l) { add("onHighlighted", l); }
	}

	static DragItem tab(String title) {
		return new DragItem(title, null, new JLabel(title), null);
	}

	/**
	 * Two recorders must both see each event before the next event is reported; adding a tab that
	 * is already present reports nothing and leaves the count at 2.
	 */
	@Test
	void fillAndSelectFireEachPassToEveryListenerInOrder() {
		TabbedPanel p = new TabbedPanel();
		DragItem a = tab("a"), b = tab("b");
		List<String> log = new ArrayList<>();
		Rec r1 = new Rec(log, "1"), r2 = new Rec(log, "2");
		p.addListener(r1);
		p.addListener(r2);
		p.addTab(a);
		p.insertTab(b, 0);
		p.addTab(a);
		assertEquals(List.of("1onAdded a", "2onAdded a", "1onAdded b", "2onAdded b"), log);
		assertEquals(2, p.getTabCount());
		assertSame(b, p.getTab(0));
		assertEquals(1, p.indexOfTab(a));
		assertSame(p, a.getTabbedPanel());

		p.selectTab(a);
		log.clear();
		p.selectTab(b);
		// Selection reports both highlight callbacks before both selection callbacks, each to
		// recorder 1 before recorder 2.
		assertEquals(List.of("1onDehighlighted a a>b", "2onDehighlighted a a>b", "1onHighlighted b a>b", "2onHighlighted b a>b",
				"1onDeselected a a>b", "2onDeselected a a>b", "1onSelected b a>b", "2onSelected b a>b"), log);
		assertSame(p, ((Link) r1.last).getOwner());
		assertSame(b, p.getSelectedTab());
		assertSame(b, p.getFocusedTab());
		assertTrue(b.isSelected() && !a.isSelected());

		// Selecting null clears both the selected and the focused tab.
		p.selectTab(null);
		assertNull(p.getSelectedTab());
		assertNull(p.getFocusedTab());
		assertFalse(b.isSelected());
	}

	/**
	 * A listener on tab a logs only events that involve a, so selecting b from no selection logs
	 * nothing. A disabled tab cannot be chosen with selectTab; activated directly it becomes the
	 * selected tab but takes focus only once it is enabled again.
	 */
	@Test
	void tabListenerSeesOnlyItsTabAndDisabledTabTakesNoFocus() {
		TabbedPanel p = new TabbedPanel();
		DragItem a = tab("a"), b = tab("b");
		List<String> log = new ArrayList<>();
		a.addListener(new Rec(log, ""));
		p.addTab(a);
		p.addTab(b);
		p.selectTab(b);
		p.selectTab(a);
		assertEquals(List.of("onAdded a", "onHighlighted a b>a", "onSelected a b>a"), log);

		log.clear();
		b.setEnabled(false);
		// b is disabled, so a stays selected.
		p.selectTab(b);
		assertSame(a, p.getSelectedTab());
		// Activation makes b the selected tab, yet the focused tab stays null and b does not
		// report isSelected.
		b.setActivated(true);
		assertSame(b, p.getSelectedTab());
		assertNull(p.getFocusedTab());
		assertFalse(b.isSelected());
		b.setEnabled(true);
		assertSame(b, p.getFocusedTab());
	}

	/**
	 * Removing the selected b first moves the selection to c and only then reports the removal;
	 * b's own listener sees just its highlight and selection being taken away, not onRemoved.
	 */
	@Test
	void removeMovesSelectionBeforeTheTabLeaves() {
		TabbedPanel p = new TabbedPanel();
		DragItem a = tab("a"), b = tab("b"), c = tab("c");
		p.addTab(a);
		p.addTab(b);
		p.addTab(c);
		p.selectTab(b);
		List<String> log = new ArrayList<>(), tabLog = new ArrayList<>();
		Rec r = new Rec(log, "");
		p.addListener(r);
		b.addListener(new Rec(tabLog, ""));
		p.removeTab(b);
		assertEquals(List.of("onDehighlighted b b>c", "onHighlighted c b>c", "onDeselected b b>c", "onSelected c b>c", "onRemoved b"), log);
		assertEquals(List.of("onDehighlighted b b>c", "onDeselected b b>c"), tabLog);
		assertSame(p, ((TabMenuEvent) r.last).getTabbedPanel());
		assertNull(b.getTabbedPanel());
		assertEquals(2, p.getTabCount());
		assertSame(c, p.getSelectedTab());

		log.clear();
		p.removeTab(a);
		// A second removal of a tab that is already gone reports nothing, and the focus stays on
		// c.
		p.removeTab(a);
		assertEquals(List.of("onRemoved a"), log);
		assertNull(a.getTabbedPanel());
		assertSame(c, p.getFocusedTab());
	}

	/**
	 * The content panel gets an EmptyBorder of shadow size on the bottom and right only while
	 * painting of the border is on: 4 by default, 7 after the key is stored. Aux components are
	 * moved into the button area and the previous ones are taken out.
	 */
	@Test
	void borderKeysAndAuxComponentsReachThePanel() {
		TabbedPanel p = new TabbedPanel();
		JPanel content = TabbedPanel.contentPanelOf(p);
		assertNull(content.getBorder());
		p.getModel().setPaintBorder(true);
		assertEquals(new Insets(0, 0, 4, 4), ((EmptyBorder) content.getBorder()).getBorderInsets());
		((TabModel.Node) p.getModel().getNode()).store(TabModel.KEY_SHADOW_SIZE, 7);
		assertEquals(new Insets(0, 0, 7, 7), ((EmptyBorder) content.getBorder()).getBorderInsets());
		p.getModel().setPaintBorder(false);
		assertNull(content.getBorder());

		JComponent area = TabbedPanel.buttonAreaOf(p), x = new JLabel("x"), y = new JLabel("y");
		p.setAuxComponents(new JComponent[] {x});
		assertSame(area, x.getParent());
		assertTrue(area.isVisible());
		p.setAuxComponents(new JComponent[] {y});
		assertNull(x.getParent());
		assertSame(area, y.getParent());
		p.setAuxComponents(null);
		assertNull(y.getParent());
	}

	/**
	 * Registering one listener twice gives two callbacks per store; one removal leaves one
	 * registration, and its removeHandler runs off the event thread. After the listener becomes
	 * unreachable and is collected, the remaining registration is removed on the event thread and
	 * later stores reach nothing.
	 */
	@Test
	void weakRegistryForwardsUntilRemovedOrCollected() throws Exception {
		List<Boolean> detachedOnEdt = new ArrayList<>();
		// The subclass records, for each removeHandler call, whether it ran on the event thread.
		TabModel.Node node = new TabModel.Node(null) {
			public void removeHandler(MapListener l) {
				super.removeHandler(l);
				detachedOnEdt.add(SwingUtilities.isEventDispatchThread());
			}
		};
		List<Map> maps = new ArrayList<>();
		MapListener l = new MapListener() {
			public void onChange(Map m) {
				maps.add(m);
			}
		};
		ListenerRegistry.addMapListener(node, l);
		ListenerRegistry.addMapListener(node, l);
		node.store(TabModel.KEY_GAP, 3);
		assertEquals(2, maps.size());
		// The change map is keyed by node and then by key, and holds a ChangeValue with the stored
		// value.
		assertEquals(3, ((ChangeValue) ((Map) maps.get(0).get(node)).get(TabModel.KEY_GAP)).getValue());
		ListenerRegistry.removeMapListener(node, l);
		node.store(TabModel.KEY_GAP, 4);
		assertEquals(3, maps.size());
		assertEquals(List.of(false), detachedOnEdt);

		// Drops the only strong reference, so only the registry's weak reference remains.
		l = null;
		// Up to 100 rounds of gc, a 50 ms sleep and an empty invokeAndWait that lets anything
		// already queued on the event thread run, stopping as soon as the second removal has been
		// recorded.
		for (int i = 0; i < 100 && detachedOnEdt.size() < 2; i++) {
			System.gc();
			Thread.sleep(50);
			SwingUtilities.invokeAndWait(() -> { });
		}
		assertEquals(List.of(false, true), detachedOnEdt);
		node.store(TabModel.KEY_GAP, 5);
		assertEquals(3, maps.size());
	}

	/**
	 * A ColoredBorder gives zero insets until its component is placed in a TabbedPanel; afterwards
	 * a panel with a child gets 1,0,1,1 while an empty panel stays at zero.
	 */
	@Test
	void coloredBorderLinesFollowThePanel() {
		JPanel child = new JPanel();
		child.add(new JLabel("x"));
		ColoredBorder border = new ColoredBorder(Color.RED);
		assertEquals(new Insets(0, 0, 0, 0), border.getBorderInsets(child));
		JPanel empty = new JPanel();
		new TabbedPanel(child);
		new TabbedPanel(empty);
		assertEquals(new Insets(1, 0, 1, 1), border.getBorderInsets(child));
		assertEquals(new Insets(0, 0, 0, 0), border.getBorderInsets(empty));
	}

	/**
	 * A registrar built with true attaches the layer model to a tab's panel when the tab is added
	 * and detaches it when a tab is removed; the extra LayoutListener sets item spacing 9 against
	 * the default 4, and the layer sets panel spacing 7 against 0.
	 */
	@Test
	void autoRegistrarAttachesLayersAndSinkForwards() throws Exception {
		TabbedPanel p = new TabbedPanel();
		DragItem a = tab("a"), b = tab("b");
		p.addTab(a);
		p.addTab(b);
		TabModel layer = new TabModel().setTabSpacing(7);
		LayoutListener extra = new LayoutListener().setSpacing(9);
		AutoRegistrar manual = new AutoRegistrar(extra, layer, true);
		manual.onAdded(new Event(a));
		manual.onAdded(new Event(b));
		assertEquals(7, p.getModel().getSpacing());
		assertEquals(9, a.getProperties().getSpacing());
		// Removing a detaches the layer from p although b is still registered, and resets only a's
		// spacing.
		manual.onRemoved(new Event(a));
		assertEquals(0, p.getModel().getSpacing());
		assertEquals(4, a.getProperties().getSpacing());
		assertEquals(9, b.getProperties().getSpacing());
		// Removing an item of another panel leaves the model where it is attached.
		TabbedPanel other = new TabbedPanel();
		DragItem d = tab("d");
		other.addTab(d);
		manual.onAdded(new Event(b));
		manual.onAdded(new Event(d));
		// Removing d affects only its own panel, so p keeps spacing 7 until b is removed.
		manual.onRemoved(new Event(d));
		assertEquals(7, p.getModel().getSpacing());
		manual.onRemoved(new Event(b));
		assertEquals(0, p.getModel().getSpacing());

		// Built with false, the registrar applies the layer only while its tab is the selected
		// one.
		AutoRegistrar auto = new AutoRegistrar(extra, layer, false);
		DragItem c = tab("c");
		auto.onAdded(new Event(c));
		p.addTab(c);
		assertEquals(0, p.getModel().getSpacing());
		p.selectTab(c);
		assertEquals(7, p.getModel().getSpacing());
		p.selectTab(a);
		assertEquals(0, p.getModel().getSpacing());

		List<String> log = new ArrayList<>();
		NodeListener rec = new NodeListener() {
			public void onAdded(Event e) { log.add("+" + Rec.n((ParentContainer) e.getItem())); }
			public void onRemoved(Event e) { log.add("-" + Rec.n((ParentContainer) e.getItem())); }
		};
		BufferedEventSink sink = new BufferedEventSink(1, rec);
		TabbedPanel q = new TabbedPanel();
		// Every sink call and the move of b from p to q happen in one event-thread task, and the
		// empty invokeAndWait after it lets anything that task queued run before the log is read.
		SwingUtilities.invokeAndWait(() -> {
			sink.onAdded(new Event(a));
			sink.onAdded(new Event(b));
			sink.onRemoved(new Event(b));
			p.removeTab(b);
			q.addTab(b);
			sink.onRemoved(new Event(a));
		});
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(List.of("+a", "+b", "-a", "-b", "-a", "+b"), log);
	}
}
