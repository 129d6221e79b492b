/*
 * Each test starts the demo through RootWindow.main, then on the event thread picks the showing
 * RootWindow and stores its menu bar, its top tabbed panel, the docking root of its layout manager
 * and the DragSupport inside the SharedLayout in fields that every test uses. Tests then drive the
 * demo through menu items, buttons and docking actions. Layout changes are checked by comparing
 * LayoutPrinter.format strings taken before and after. Confirmation dialogs are answered by a
 * polling Swing timer, and the windows are disposed after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.*;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import javax.swing.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The demo program as it starts (RootWindow.main), driven through its menu items under Xvfb.
 */
class DemoFrameTest {
	/**
	 * Texts of the third and fourth menus (indexes 2 and 3). They are passed as the first element
	 * of the item paths.
	 */
	static final String LAYOUT = "Docking Layout", SETTINGS = "Docking Example Settings";
	/**
	 * The demo frame, set in start as the last showing RootWindow among all frames.
	 */
	RootWindow w;
	JMenuBar bar;
	TabbedPanel tabs;
	/**
	 * root is the main docking layout on tab 0; shared is the layout on the components tab, whose
	 * views (List, Tree) are reached through it.
	 */
	DragSupport root, shared;

	/**
	 * Matches on the exact button text, so labels with padding such as " Properties Editor " must
	 * be passed with their spaces. A null result for no match is what answer tests for.
	 */
	static AbstractButton button(Component c, String text) {
		return (AbstractButton) find(c, b -> b instanceof AbstractButton && text.equals(((AbstractButton) b).getText()));
	}

	JMenuItem item(String... path) {
		return Gui.item(bar, path);
	}

	/**
	 * Depth-first search through getChildCount and getChild; returns the first view whose title is
	 * equal, or null. The tests use null to prove that a view was closed, e.g. view(root, "Notes")
	 * after a middle-click close.
	 */
	static Editable view(LayoutComponent c, String title) {
		if (c instanceof Editable && title.equals(((Editable) c).getTitle()))
			return (Editable) c;
		for (int i = 0; i < c.getChildCount(); i++) {
			Editable v = view(c.getChild(i), title);
			if (v != null)
				return v;
		}
		return null;
	}

	/** A plain middle-button click on the tab of the view. */
	static void middleClick(DragSupport in, Editable view) {
		// The event is dispatched straight to the tab: a single MOUSE_CLICKED at (5, 5) with
		// button 2 and no popup trigger. It needs no real mouse, and nothing happens when the view
		// has no tab.
		PaintCache tab = tabOf(in, view);
		if (tab != null)
			tab.dispatchEvent(new java.awt.event.MouseEvent(tab, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON2));
	}

	/** The tab windows' own tab settings, as their tabs are laid out. */
	static void assertTabWindows(DragSupport in, Orientation side, ExpandMode expand, SizeMode size) {
		List<Component> windows = all(in, FrameState.class);
		// Guards against the loop passing with no tab windows found.
		assertFalse(windows.isEmpty());
		for (Component c : windows) {
			TabModel model = ((FrameState) c).getListPanel().getModel();
			assertEquals(side, model.getOrientation());
			assertEquals(expand, model.getExpandMode());
			assertEquals(size, model.getSizeMode());
		}
	}

	/** Presses the button of the next confirmation dialog; the timer stops once it has. */
	static Timer answer(final String text) {
		// Polls every 50 ms, because the dialog it answers opens inside the action under test and
		// blocks there.
		final Timer timer = new Timer(50, null);
		timer.addActionListener(e -> {
			for (Window d : Window.getWindows())
				if (d instanceof Dialog && d.isShowing() && button(d, text) != null) {
					// Stopped before the click, so the timer cannot press a button in a later
					// dialog. A stopped timer is also how tests see that the dialog was shown at
					// all.
					timer.stop();
					button(d, text).doClick();
				}
		});
		timer.start();
		return timer;
	}

	GlobalProperties global() {
		// The docking root's options are cast to GlobalProperties to read the title bar, window
		// bar and indicator settings.
		return (GlobalProperties) root.getOptions();
	}

	void select(int tab) {
		tabs.selectTab(tabs.getTab(tab));
	}

	@BeforeEach
	void start() throws Exception {
		// main returns after opening the frame; the fields are then read on the event thread.
		RootWindow.main(new String[0]);
		edt(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof RootWindow && f.isShowing())
					w = (RootWindow) f;
			bar = w.getJMenuBar();
			tabs = (TabbedPanel) find(w.getContentPane(), TabbedPanel.class);
			root = ((DockLayoutManager) find(w, DockLayoutManager.class)).getDockingRoot();
			// The first DragSupport under the SharedLayout component is taken as the shared root.
			shared = (DragSupport) find(find(w, SharedLayout.class), DragSupport.class);
		});
	}

	@AfterEach
	void stop() throws Exception {
		disposeAll();
	}

	@Test
	void startOpensThreeTabsAndTheMenuBar() throws Exception {
		edt(() -> {
			assertTrue(RootWindow.isDemoMode());
			// 950 x 650 is the size of the tabbed panel itself, not of the frame.
			assertEquals(new Dimension(950, 650), tabs.getSize());
			assertEquals(3, tabs.getTabCount());
			assertEquals("Docking Example Application", ((DragItem) tabs.getTab(0)).getTitle());
			assertEquals("Docking Components", ((DragItem) tabs.getTab(1)).getTitle());
			assertEquals("Tabbed Panel Demo", ((DragItem) tabs.getTab(2)).getTitle());
			assertSame(tabs.getTab(0), tabs.getSelectedTab());
			StringBuilder menus = new StringBuilder();
			for (int i = 0; i < bar.getMenuCount(); i++)
				menus.append(bar.getMenu(i).getText()).append(bar.getMenu(i).isEnabled() ? "|" : "(off)|");
			// Disabled menus get "(off)". On tab 0 the three tabbed-panel menus are off.
			assertEquals("Tools|Window|Docking Layout|Docking Example Settings|Tabbed Panel(off)|Tab Orientation(off)|Tab Theme(off)|Help|", menus.toString());
			JMenu help = bar.getMenu(bar.getMenuCount() - 1);
			assertEquals(4, help.getItemCount());
			// the example layout: the table and the notes left, the graph above the console right
			assertEquals("Products, Notes, Price Graph, Console", root.getDisplayName());
			assertNotNull(view(root, "Products").getParentNode());
			assertNotNull(view(shared, "List"));

			// Tools > Memory Monitor and Help > About show a box over the frame; its button closes it
			Component glass = w.getGlassPane();
			item("Tools", "Memory Monitor").doClick();
			Component monitor = find(w.getGlassPane(), MemoryMonitorPanel.class);
			assertTrue(monitor.isShowing());
			Component gc = find(monitor, b -> b instanceof AbstractButton && "Garbage Collect".equals(((AbstractButton) b).getToolTipText()));
			assertTrue(gc.isShowing());
			button(w.getGlassPane(), "Close").doClick();
			// Closing the box must give the frame back its own glass pane object, not a
			// replacement.
			assertSame(glass, w.getGlassPane());
			item("Help", "About").doClick();
			assertTrue(w.getGlassPane().isVisible());
			button(w.getGlassPane(), "OK").doClick();
			assertSame(glass, w.getGlassPane());
			assertFalse(glass.isVisible());
		});
	}

	@Test
	void tabSwitchingSwitchesMenusButtonAndEditor() throws Exception {
		edt(() -> {
			// Menus 4 to 6 are Tabbed Panel, Tab Orientation and Tab Theme, as listed in the
			// menu-bar check of the first test.
			JMenu[] tabbedMenus = {bar.getMenu(4), bar.getMenu(5), bar.getMenu(6)};
			AbstractButton editorButton = button(w, " Properties Editor ");
			String[] slots = {"Save Layout 0", "Save Layout 1", "Save Layout 2", "Load Layout 0", "Load Layout 1", "Load Layout 2"};
			// Runs tab 1 and then tab 0, so the loop ends on tab 0. The save and load slots are
			// enabled only there, while both docking menus stay enabled on both tabs.
			for (int tab = 1; tab >= 0; tab--) {
				select(tab);
				w.validate();
				assertTrue(bar.getMenu(2).isEnabled() && bar.getMenu(3).isEnabled());
				assertTrue(editorButton.isShowing());
				for (JMenu m : tabbedMenus)
					assertFalse(m.isEnabled());
				for (String slot : slots)
					assertEquals(tab == 0, item(LAYOUT, slot).isEnabled(), slot);
			}
			// The editor is opened on tab 0 and then tab 2 is selected. This checks that the
			// editor hides with tab 2 and comes back with tab 0.
			editorButton.doClick();
			select(2);
			w.validate();
			assertFalse(bar.getMenu(2).isEnabled() || bar.getMenu(3).isEnabled());
			for (JMenu m : tabbedMenus)
				assertTrue(m.isEnabled());
			assertFalse(editorButton.isShowing());
			assertFalse(find(w, PropertiesEditorPanel.class).isVisible());
			assertTrue(find(w, TabbedHost.class).isShowing());
			// the tabbed-panel demo's own menus work while its tab is selected
			TabbedPanel host = (TabbedPanel) find(find(w, TabbedHost.class), TabbedPanel.class);
			item("Tabbed Panel", "Add Tab").doClick();
			// The demo panel starts with 4 tabs (see the Help Reset test), so one added tab gives
			// 5.
			assertEquals(5, host.getTabCount());
			item("Tab Orientation", "Left").doClick();
			assertEquals(Orientation.LEFT, host.getModel().getOrientation());
			// the editor shown before the trip comes back with tab 0
			select(0);
			assertTrue(find(w, PropertiesEditorPanel.class).isVisible());
		});
	}

	@Test
	void editorButtonTogglesTheEditorWhoseEditsReachTheWindows() throws Exception {
		edt(() -> {
			AbstractButton editorButton = button(w, " Properties Editor ");
			PropertiesEditorPanel editor = (PropertiesEditorPanel) find(w, PropertiesEditorPanel.class);
			assertFalse(editor.isVisible());
			editorButton.doClick();
			w.validate();
			assertTrue(editor.isShowing());
			// The editor takes 0.3 of its split parent, within 0.02. This matches the 0.7 divider
			// restored by Help > Reset.
			assertEquals(0.3, editor.getWidth() / (double) editor.getParent().getWidth(), 0.02);

			// the Tabs group, Tab Orientation: Left
			((JTree) find(editor, JTree.class)).setSelectionRow(1);
			JComboBox<?> orientation = (JComboBox<?>) find(editor, JComboBox.class);
			assertEquals(Orientation.TOP, orientation.getSelectedItem());
			orientation.setSelectedItem(Orientation.LEFT);
			// One editor edit must reach the tab windows of both layouts, and the settings menu
			// must follow it.
			assertTabWindows(root, Orientation.LEFT, ExpandMode.ENABLED, SizeMode.STRETCH);
			assertTabWindows(shared, Orientation.LEFT, ExpandMode.ENABLED, SizeMode.STRETCH);
			assertTrue(item(SETTINGS, "Tab Orientation", "Left").isSelected());
			// and a menu change shows in the editor
			item(SETTINGS, "Scroll Tabs").doClick();
			((JTree) find(editor, JTree.class)).setSelectionRow(1);
			// The second combo box of the Tabs group shows the expand mode; Scroll Tabs switches
			// it to WRAP.
			assertEquals(ExpandMode.WRAP, ((JComboBox<?>) all(editor, JComboBox.class).get(1)).getSelectedItem());

			editorButton.doClick();
			assertFalse(editor.isVisible());
		});
	}

	@Test
	void layoutSavesChangesAndLoads() throws Exception {
		edt(() -> {
			// Layouts are compared as printed strings, so any change to the window tree shows up
			// as a different string.
			String start = LayoutPrinter.format(root), sharedStart = LayoutPrinter.format(shared);
			item(LAYOUT, "Save Layout 1").doClick();
			DefaultClickAction.INSTANCE.perform(view(root, "Notes"));
			String changed = LayoutPrinter.format(root);
			assertNotEquals(start, changed);
			// The changed layout goes to slot 0 and the start layout to slot 1, so each load can
			// be checked against a known string.
			item(LAYOUT, "Save Layout 0").doClick();
			item(LAYOUT, "Load Layout 1").doClick();
			assertEquals(start, LayoutPrinter.format(root));
			item(LAYOUT, "Load Layout 0").doClick();
			assertEquals(changed, LayoutPrinter.format(root));
			item(LAYOUT, "Restore Default Layout").doClick();
			assertEquals(start, LayoutPrinter.format(root));

			// on the components tab Restore resets the shared layout alone
			select(1);
			MinimizeAction.INSTANCE.perform(view(shared, "Tree"));
			DefaultClickAction.INSTANCE.perform(view(root, "Notes"));
			// The DefaultClickAction on Notes changes root, but only the shared change is expected
			// to be undone below.
			assertNotEquals(sharedStart, LayoutPrinter.format(shared));
			item(LAYOUT, "Restore Default Layout").doClick();
			assertEquals(sharedStart, LayoutPrinter.format(shared));
			assertEquals(changed, LayoutPrinter.format(root));

			// an empty slot resets both
			select(0);
			MinimizeAction.INSTANCE.perform(view(shared, "Tree"));
			// Slot 2 is never saved in this test, which is the empty slot the previous comment
			// refers to.
			item(LAYOUT, "Load Layout 2").doClick();
			assertEquals(start, LayoutPrinter.format(root));
			assertEquals(sharedStart, LayoutPrinter.format(shared));
		});
	}

	@Test
	void settingsItemsReachTheDockingWindows() throws Exception {
		edt(() -> {
			item(SETTINGS, "Presets", "Bottom Tabs Preset").doClick();
			assertTabWindows(root, Orientation.BOTTOM, ExpandMode.ENABLED, SizeMode.STRETCH);
			assertTrue(item(SETTINGS, "Tab Orientation", "Bottom").isSelected());

			// Title Bar Visible starts on, so this click hides every title bar in both layouts.
			item(SETTINGS, "Title Bar Visible").doClick();
			for (Component bar : all(root, ToolbarPanel.class))
				assertFalse(bar.isVisible());
			for (Component bar : all(shared, ToolbarPanel.class))
				assertFalse(bar.isVisible());
			item(SETTINGS, "Split Window Continuous Layout").doClick();
			for (Component pane : all(root, SplitPane.class))
				assertTrue(((SplitPane) pane).isContinuous());
			item(SETTINGS, "Window Bar Resize Continuous Layout").doClick();
			assertTrue(global().getWindowBar().isContinuous());
			item(SETTINGS, "Scroll Tabs").doClick();
			item(SETTINGS, "Select Tab on Mouse Button Press").doClick();
			item(SETTINGS, "Tab Orientation", "Right").doClick();
			// Scroll Tabs gives WRAP; Select Tab on Mouse Button Press together with Right gives
			// FIXED size mode in both layouts.
			assertTabWindows(root, Orientation.RIGHT, ExpandMode.WRAP, SizeMode.FIXED);
			assertTabWindows(shared, Orientation.RIGHT, ExpandMode.WRAP, SizeMode.FIXED);
			// The orientation items behave as a radio group: exactly one may be selected.
			int checked = 0;
			for (String side : new String[] {"Top", "Right", "Bottom", "Left"})
				checked += item(SETTINGS, "Tab Orientation", side).isSelected() ? 1 : 0;
			assertEquals(1, checked);
			item(SETTINGS, "Title Bar Orientation", "Left").doClick();
			assertEquals(Orientation.LEFT, global().getTitleBar().getSettings().getOrientation());
			// Three toggles end with the indicator on, which Reset to Defaults must turn off
			// again. On, it is blue with alpha 128; off, its colour is null.
			item(SETTINGS, "Alpha Blended Split Indicator").doClick();
			Color blue = global().getIndicatorStyle().getColor(root);
			assertEquals(128, blue.getAlpha());
			assertTrue(blue.getBlue() > blue.getRed());
			item(SETTINGS, "Alpha Blended Split Indicator").doClick();
			assertNull(global().getIndicatorStyle().getColor(root));
			item(SETTINGS, "Alpha Blended Split Indicator").doClick();

			item(SETTINGS, "Reset to Defaults").doClick();
			for (String on : new String[] {"Title Bar Visible", "Scroll Tabs"})
				assertTrue(item(SETTINGS, on).isSelected(), on);
			for (String off : new String[] {"Split Window Continuous Layout", "Window Bar Resize Continuous Layout", "Select Tab on Mouse Button Press", "Close Tab with Middle Mouse Button", "Alpha Blended Split Indicator"})
				assertFalse(item(SETTINGS, off).isSelected(), off);
			assertFalse(item(SETTINGS, "Presets", "Bottom Tabs Preset").isSelected());
			assertTrue(item(SETTINGS, "Tab Orientation", "Top").isSelected());
			assertTrue(item(SETTINGS, "Title Bar Orientation", "Top").isSelected());
			assertTabWindows(root, Orientation.TOP, ExpandMode.ENABLED, SizeMode.STRETCH);
			for (Component bar : all(root, ToolbarPanel.class))
				assertTrue(bar.isVisible());
			for (Component pane : all(root, SplitPane.class))
				assertFalse(((SplitPane) pane).isContinuous());
			assertNull(global().getIndicatorStyle().getColor(root));
		});
	}

	/**
	 * Counts the visible buttons in the view's title bar; hidden ones still exist as components.
	 */
	static int shownButtons(Editable view) {
		int shown = 0;
		for (Component b : all(find(view, ToolbarPanel.class), AbstractButton.class))
			shown += b.isVisible() ? 1 : 0;
		return shown;
	}

	@Test
	void bottomTabsPresetHidesTheDockedTitleBarButtonsOnly() throws Exception {
		edt(() -> {
			Editable notes = view(root, "Notes"), console = view(root, "Console");
			// Console is undocked first, so the preset's effect on docked and floating title bars
			// can be told apart.
			UndockAction.INSTANCE.perform(console);
			int docked = shownButtons(notes), floating = shownButtons(console);
			assertTrue(docked > 0 && floating > 0);
			item(SETTINGS, "Presets", "Bottom Tabs Preset").doClick();
			assertEquals(0, shownButtons(notes));
			assertEquals(floating, shownButtons(console));
			// A second click undoes the preset and brings back the docked button count.
			item(SETTINGS, "Presets", "Bottom Tabs Preset").doClick();
			assertEquals(docked, shownButtons(notes));
		});
	}

	@Test
	void whenMultipleHidesTheTabAreaOfOneTabWindows() throws Exception {
		edt(() -> {
			// In the example layout Notes shares a tab window with Products, while Console is
			// alone in its own. With WHEN_MULTIPLE, only Notes' tab area stays visible.
			global().getTabProperties().getTabArea().getCriteria().set(Criteria.WHEN_MULTIPLE);
			assertTrue(((FrameState) view(root, "Notes").getParentNode()).getListPanel().isTabAreaVisible());
			assertFalse(((FrameState) view(root, "Console").getParentNode()).getListPanel().isTabAreaVisible());
		});
	}

	@Test
	void leftTitleBarRunsTopToBottom() throws Exception {
		edt(() -> {
			// A Left title bar is vertical. As in ToolbarBase.setDirection, its caption turns to
			// RIGHT and the components form a column.
			item(SETTINGS, "Title Bar Orientation", "Left").doClick();
			w.validate();
			ToolbarPanel bar = (ToolbarPanel) find(view(root, "Console"), ToolbarPanel.class);
			assertTrue(bar.getHeight() > 3 * bar.getWidth());
			assertEquals(Orientation.RIGHT, ((RotatedLabel) bar.getLabel()).getOrientation());
			Component last = bar.getLabel();
			// Each visible component must start below the previous one and lie in the left half of
			// the bar. Null slots are skipped.
			for (JComponent b : bar.getArrangedComponents())
				if (b != null && b.isVisible()) {
					assertTrue(b.getY() >= last.getY() + last.getHeight() && b.getX() < bar.getWidth() / 2, b.toString());
					last = b;
				}
			// The caption takes the free room, so the last button ends exactly at the bar's inner
			// bottom edge.
			assertTrue(last instanceof AbstractButton && last.getY() + last.getHeight() == bar.getHeight() - bar.getInsets().bottom);
		});
	}

	@Test
	void editorOffersNoTabAreaAlignment() throws Exception {
		edt(() -> {
			button(w, " Properties Editor ").doClick();
			Component editor = find(w, PropertiesEditorPanel.class);
			((JTree) find(editor, JTree.class)).setSelectionRow(1);
			// Row 1 selects the Tabs group, which must show exactly three combo boxes and a Size
			// Mode label but no Tab Area Alignment.
			assertEquals(3, all(editor, JComboBox.class).size());
			assertNotNull(find(editor, c -> c instanceof JLabel && "Size Mode".equals(((JLabel) c).getText())));
			assertNull(find(editor, c -> c instanceof JLabel && "Tab Area Alignment".equals(((JLabel) c).getText())));
		});
	}

	@Test
	void middleClickClosesAndConfirmationsAsk() throws Exception {
		edt(() -> {
			// The middle-button setting starts off, so this click must leave Notes in place.
			middleClick(root, view(root, "Notes"));
			assertSame(root, view(root, "Notes").getRootView());
			item(SETTINGS, "Close Tab with Middle Mouse Button").doClick();
			item(SETTINGS, "Confirmation", "Confirm Close").doClick();
			item(SETTINGS, "Split Window Continuous Layout").doClick(); // a settings change keeps the choice
			item(SETTINGS, "Split Window Continuous Layout").doClick();
			// Cancel vetoes the close. The stopped timer proves that the dialog was shown.
			Timer asked = answer("Cancel");
			middleClick(root, view(root, "Notes"));
			assertFalse(asked.isRunning());
			assertNotNull(view(root, "Notes"));
			// Confirm Close is toggled off again, so the next two clicks close Notes and List
			// without a dialog.
			item(SETTINGS, "Confirmation", "Confirm Close").doClick();
			middleClick(root, view(root, "Notes"));
			assertNull(view(root, "Notes"));
			middleClick(shared, view(shared, "List"));
			assertNull(view(shared, "List"));

			item(SETTINGS, "Confirmation", "Confirm Undock/Dock").doClick();
			asked = answer("Cancel");
			final Editable console = view(root, "Console");
			// The veto from the undock dialog reaches the caller as an ActionException, and
			// Console stays in root.
			assertThrows(ActionException.class, () -> console.undock(new Point(0, 0)));
			assertFalse(asked.isRunning());
			assertSame(root, console.getRootView());

			item(SETTINGS, "Close Tab with Middle Mouse Button").doClick();
			middleClick(root, console);
			assertNotNull(view(root, "Console"));
			// Slot 2 is empty, so this load resets both layouts.
			item(LAYOUT, "Load Layout 2").doClick();
		});
	}

	@Test
	void helpResetBringsEverythingBack() throws Exception {
		edt(() -> {
			String start = LayoutPrinter.format(root), sharedStart = LayoutPrinter.format(shared);
			// The editor's split parent is kept, to check its divider after the reset.
			SplitPane split = (SplitPane) find(w, PropertiesEditorPanel.class).getParent();
			button(w, " Properties Editor ").doClick();
			Component editor = find(w, PropertiesEditorPanel.class);
			((JTree) find(editor, JTree.class)).setSelectionRow(1);
			((JComboBox<?>) find(editor, JComboBox.class)).setSelectedItem(Orientation.LEFT);
			item(SETTINGS, "Presets", "Bottom Tabs Preset").doClick();
			item(SETTINGS, "Select Tab on Mouse Button Press").doClick();
			item(SETTINGS, "Close Tab with Middle Mouse Button").doClick();
			item(SETTINGS, "Alpha Blended Split Indicator").doClick();
			MinimizeAction.INSTANCE.perform(view(root, "Console"));
			MaximizeAction.INSTANCE.perform(view(root, "Price Graph"));
			assertNotNull(root.getActiveComponent());
			MinimizeAction.INSTANCE.perform(view(shared, "Tree"));
			split.setDividerLocation(0.5F);
			select(2);
			item("Tabbed Panel", "Add Tab").doClick();

			// Reset must undo all of the above: editor, settings, minimized and maximized views,
			// the divider, the selected tab and the added demo tab.
			item("Help", "Reset").doClick();
			w.validate();
			assertSame(tabs.getTab(0), tabs.getSelectedTab());
			assertFalse(editor.isVisible());
			assertEquals(0.7F, split.getDividerLocation(), 0.001);
			assertNull(root.getActiveComponent());
			assertEquals(start, LayoutPrinter.format(root));
			assertEquals(sharedStart, LayoutPrinter.format(shared));
			for (String off : new String[] {"Select Tab on Mouse Button Press", "Close Tab with Middle Mouse Button", "Alpha Blended Split Indicator"})
				assertFalse(item(SETTINGS, off).isSelected(), off);
			assertFalse(item(SETTINGS, "Presets", "Bottom Tabs Preset").isSelected());
			assertTabWindows(root, Orientation.TOP, ExpandMode.ENABLED, SizeMode.STRETCH);
			assertEquals(4, ((TabbedPanel) find(find(w, TabbedHost.class), TabbedPanel.class)).getTabCount());
			// Reset turned middle-button closing off, so Notes stays.
			middleClick(root, view(root, "Notes"));
			assertNotNull(view(root, "Notes"));
			// and from tab 0 with the editor open
			button(w, " Properties Editor ").doClick();
			item("Help", "Reset").doClick();
			assertFalse(editor.isVisible());
		});
	}

	@Test
	void printLayoutAndLayoutFrameShowTheWindowTree() throws Exception {
		edt(() -> {
			// Blank lines are stripped first. Each nesting level indents two more spaces, and each
			// view appears under its own tab window.
			assertEquals("Products, Notes, Price Graph, Console\n"
					+ "  Products, Notes, Price Graph, Console\n"
					+ "    Products, Notes\n      Products\n      Notes\n"
					+ "    Price Graph, Console\n      Price Graph\n        Price Graph\n      Console\n        Console\n",
					LayoutPrinter.format(root).replaceAll("(?m)^ *\n", ""));
			PrintStream out = System.out;
			ByteArrayOutputStream printed = new ByteArrayOutputStream();
			// System.out is swapped to capture the printed layout and restored in finally, even if
			// the click throws.
			System.setOut(new PrintStream(printed, true));
			try {
				item("Help", "Print Layout (only application demo)").doClick();
			} finally {
				System.setOut(out);
			}
			// Expected output: a title, an underline, a blank line, the layout text, and then the
			// two newlines and line separator the print adds.
			assertEquals("Root Window Layout\n==================\n\n" + LayoutPrinter.format(root) + "\n\n" + System.lineSeparator(), printed.toString());

			item("Help", "Show Layout Frame").doClick();
			JFrame shown = null;
			for (Frame f : Frame.getFrames())
				if ("Main RootWindow".equals(f.getTitle()) && f.isShowing())
					shown = (JFrame) f;
			assertNotNull(shown);
			JTree tree = (JTree) find(shown, JTree.class);
			assertEquals(root.getDisplayName(), tree.getPathForRow(0).getLastPathComponent().toString());
			// The layout frame's tree is expected to show one row per line of the printed layout.
			assertEquals(LayoutPrinter.format(root).split("\n").length, tree.getRowCount());
		});
	}
}
