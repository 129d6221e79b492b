/*
 * Checks theme switching end to end in a demo docking window that is built and shown inside one
 * edt block. Choosing tab themes and window themes from the menu bar changes tab borders, insets
 * and painted pixels, and switching back restores the plain rendering exactly. The finally block
 * selects the Gradient Theme and disposes the window so the shared look-and-feel theme state is
 * not left to other tests. The second test checks that a preview frame maps orientations to panels
 * and brackets look-and-feel reloads with start and stop until it is closed.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.*;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import org.junit.jupiter.api.Test;

class ThemesGuiTest {
	@Test
	void themesRestyleTabsAndDockingWindows() throws Exception {
		edt(() -> {
			RootWindow w = new RootWindow();
			DemoFrame d = new DemoFrame(w);
			d.setActive(true);
			w.pack();
			w.setVisible(true);
			JMenuBar bar = w.getJMenuBar();
			try {
				TabbedPanel tabs = (TabbedPanel) find(w.getContentPane(), TabbedPanel.class);
				DragItem tab = (DragItem) tabs.getTab(1);
				// A snapshot taken before any theme, compared pixel for pixel after switching back
				// to the default tab theme.
				BufferedImage plain = image(tab);
				assertFalse(tab.getBorder() instanceof CompoundBorder);
				item(bar, "Window", "Tab Theme", "Soft Blue Ice Theme").doClick();
				w.validate();
				for (int i = 0; i < tabs.getTabCount(); i++)
					assertEquals(new Insets(2, 7, 3, 8), ((DragItem) tabs.getTab(i)).getProperties().getNormalState().getTabStyle().getInsets());
				// the panel's normal state (bevel, 2,2,3,3) frames the tab's own bevel and 2,7,3,8
				Border frame = ((CompoundBorder) tab.getBorder()).getOutsideBorder();
				assertTrue(((CompoundBorder) frame).getOutsideBorder() instanceof BevelTabBorder);
				// Each side adds the panel state's insets, the tab style's insets and one line
				// from each bevel, e.g. left 2 + 7 + 1 + 1 = 11.
				assertEquals(new Insets(6, 11, 8, 13), tab.getInsets());
				BufferedImage blue = image(tab);
				int x = 6, y = 5;
				assertNotEquals(plain.getRGB(x, y), blue.getRGB(x, y));
				// hover: a bevel without its top edge, insets 3,3,4,4, and its own background
				mouse(tab, MouseEvent.MOUSE_ENTERED, new Point(x, y));
				w.validate();
				// The hover state's insets are one larger on every side, but its bevel has no top
				// line, so the top stays 3 + 2 + 1 = 6 while left becomes 12.
				assertEquals(new Insets(6, 12, 9, 14), tab.getInsets());
				assertNotEquals(blue.getRGB(x, y), image(tab).getRGB(x, y));
				// Turning the hover state off while the pointer is still inside restores the
				// normal insets at once.
				tabs.getModel().getHoverState().setEnabled(false);
				assertEquals(new Insets(6, 11, 8, 13), tab.getInsets());
				tabs.getModel().getHoverState().setEnabled(true);
				item(bar, "Window", "Tab Theme", "Default Tab Theme").doClick();
				w.validate();
				int pw = plain.getWidth(), ph = plain.getHeight();
				assertEquals(new Dimension(pw, ph), tab.getSize());
				assertArrayEquals(plain.getRGB(0, 0, pw, ph, null, 0, pw), image(tab).getRGB(0, 0, pw, ph, null, 0, pw));
				// The pointer leaves before the blue theme is reapplied, so the insets checked
				// below are the normal ones.
				mouse(tab, MouseEvent.MOUSE_EXITED, new Point(x, y));
				item(bar, "Window", "Tab Theme", "Soft Blue Ice Theme").doClick();
				w.validate();
				assertEquals(new Insets(6, 11, 8, 13), tab.getInsets());

				DragSupport root = ((DockLayoutManager) find(w.getContentPane(), DockLayoutManager.class)).getDockingRoot();
				LayoutComponent view = root.getContent();
				while (!(view instanceof Editable))
					view = view.getChild(0);
				((ItemStrip) view.getParentNode()).setSelectedIndex(0);
				// The loop above descends through first children to the first Editable view, and
				// selecting index 0 of its strip makes that view the visible one.
				w.validate();
				Color light = LookAndFeelTheme.getManager().colorFor(Orientation.TOP);
				// the frame (3 a side), then the room the component theme's border layer reserves
				Border room = LookAndFeelTheme.getSharedSettings().getComponentTheme().getStyles().getBackground().getLayers().getBorderLayer().getBorder();
				// Expected insets are the 3-pixel frame on each side plus the room the component
				// theme's border layer reserves for this view.
				Insets lafInsets = InsetsUtil.add(new Insets(3, 3, 3, 3), room.getBorderInsets(view));
				assertEquals(lafInsets, view.getInsets());
				assertEquals(light.getRGB(), image(view).getRGB(0, 0));
				// the look-and-feel theme's title-bar frames reach the view's title bar: the second
				// while another view has the focus, the first while this one has it
				ToolbarPanel titleBar = (ToolbarPanel) find(view, ToolbarPanel.class);
				ThemeSet lafSet = LookAndFeelTheme.getSharedSettings().getThemeSets().getPrimary();
				// Tracking the sibling gives the title bar the normal style's frame; tracking the
				// view itself gives the focused style's frame.
				root.track(view.getParentNode().getChild(1));
				assertSame(lafSet.getNormalStyle().getFrame().getBorder(), titleBar.getBorder());
				root.track(view);
				Border lafFrame = lafSet.getFocusedStyle().getFrame().getBorder();
				assertNotNull(lafFrame);
				assertSame(lafFrame, titleBar.getBorder());
				PaintCache other = tabOf(view.getParentNode(), view.getParentNode().getChild(1));
				// Kept so the tab's insets and title-bar pixels under the look-and-feel theme can
				// be compared after switching back.
				Insets plainInsets = other.getInsets();
				BufferedImage lafBar = image(titleBar);
				item(bar, "Window", "Theme", "Gradient Theme").doClick();
				w.validate();
				// The gradient theme gives 2 on every side and no longer fills the view's corner
				// with the look-and-feel colour.
				assertEquals(new Insets(2, 2, 2, 2), view.getInsets());
				assertNotEquals(light.getRGB(), image(view).getRGB(0, 0));
				// a normal docking tab takes the bevel and insets 1,0,1,3 of the theme's tab area
				assertTrue(((CompoundBorder) other.getBorder()).getOutsideBorder() instanceof BevelTabBorder);
				assertEquals(new Insets(1, 1, 2, 3), other.getInsets());
				assertEquals(tabOf(view.getParentNode(), view).getWidth(), other.getWidth());
				// a tab under the pointer is highlighted with the theme's highlight painter
				mouse(other, MouseEvent.MOUSE_ENTERED, new Point(2, 2));
				Color highlight = GlobalProperties.themeOf(view).getHighlightStyle().getPainter().getColor(other);
				assertEquals(highlight.getRGB(), image(other).getRGB(other.getInsets().left + 1, other.getHeight() / 2));
				mouse(other, MouseEvent.MOUSE_EXITED, new Point(2, 2));
				// With no title-bar border, the middle column differs between its top and bottom
				// rows.
				assertNull(titleBar.getBorder());
				int mid = titleBar.getWidth() / 2;
				assertNotEquals(image(titleBar).getRGB(mid, 1), image(titleBar).getRGB(mid, titleBar.getHeight() - 2));
				item(bar, "Window", "Theme", "Look and Feel Theme").doClick();
				w.validate();
				// Switching back restores the insets, corner colour, focused frame, tab insets and
				// title-bar pixels recorded earlier.
				assertEquals(lafInsets, view.getInsets());
				assertEquals(light.getRGB(), image(view).getRGB(0, 0));
				assertSame(LookAndFeelTheme.getSharedSettings().getThemeSets().getPrimary().getFocusedStyle().getFrame().getBorder(), titleBar.getBorder());
				assertEquals(plainInsets, other.getInsets());
				assertEquals(lafBar.getRGB(mid, 1), image(titleBar).getRGB(mid, 1));
			} finally {
				// releases the look-and-feel theme, whose state is shared
				item(bar, "Window", "Theme", "Gradient Theme").doClick();
				w.dispose();
			}
		});
	}

	@Test
	void previewFrameBracketsLookAndFeelUpdates() throws Exception {
		edt(() -> {
			final StringBuilder log = new StringBuilder();
			PreviewFrame f = new PreviewFrame(new Toggleable() {
				public void start() { log.append("start "); }
				public void stop() { log.append("stop "); }
			});
			Orientation[] all = Orientation.values();
			for (int i = 0; i < all.length; i++)
				assertSame(all[i], f.panelFor(all[i]).getOrientation());
			assertNull(f.panelFor(Orientation.HORIZONTAL));
			assertEquals(JTabbedPane.LEFT, f.panelFor(Orientation.LEFT).getTabPlacement());
			// apply calls start and then stop once, and each reload repeats the pair while the
			// frame is open; closing twice is accepted, and after close a reload calls neither.
			f.apply();
			assertEquals("start stop ", log.toString());
			UpdateNotifier.getInstance().reload();
			assertEquals("start stop start stop ", log.toString());
			f.close();
			f.close();
			UpdateNotifier.getInstance().reload();
			assertEquals("start stop start stop ", log.toString());
		});
	}
}
