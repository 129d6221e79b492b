package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.*;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.*;

/** Swing helpers the tests share. */
class Gui {
	interface Body {
		void run() throws Exception;
	}

	/** Runs the body on the event thread and rethrows what it threw. */
	static void edt(Body body) throws Exception {
		Throwable[] failure = {null};
		SwingUtilities.invokeAndWait(() -> {
			try {
				body.run();
			} catch (Throwable e) {
				failure[0] = e;
			}
		});
		if (failure[0] instanceof Error) throw (Error) failure[0];
		if (failure[0] != null) throw (Exception) failure[0];
	}

	/** Disposes every window that is still open. */
	static void disposeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** The first component that matches, depth first from c itself, or null. */
	static Component find(Component c, Predicate<Component> p) {
		if (p.test(c))
			return c;
		if (c instanceof Container)
			for (Component kid : ((Container) c).getComponents()) {
				Component found = find(kid, p);
				if (found != null)
					return found;
			}
		return null;
	}

	static Component find(Component c, Class<?> k) {
		return find(c, k::isInstance);
	}

	/** Every component of that class, in the order find visits them. */
	static List<Component> all(Component c, Class<?> k) {
		List<Component> found = new ArrayList<Component>();
		if (k.isInstance(c))
			found.add(c);
		if (c instanceof Container)
			for (Component kid : ((Container) c).getComponents())
				found.addAll(all(kid, k));
		return found;
	}

	/** The menu item at that path of texts, from a menu of the bar down. */
	static JMenuItem item(JMenuBar bar, String... path) {
		JMenuItem found = null;
		for (int i = 0; i < bar.getMenuCount(); i++)
			if (path[0].equals(bar.getMenu(i).getText()))
				found = bar.getMenu(i);
		for (int k = 1; k < path.length; k++) {
			JMenu menu = (JMenu) found;
			found = null;
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && path[k].equals(menu.getItem(i).getText()))
					found = menu.getItem(i);
		}
		assertNotNull(found, String.join(" > ", path));
		return found;
	}

	/** A left-button mouse event of that id at p of c. */
	static void mouse(Component c, int id, Point p) {
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
	}

	/** The tab of the window inside that container, or null. */
	static PaintCache tabOf(Container in, LayoutComponent window) {
		return (PaintCache) find(in, k -> k instanceof PaintCache && ((PaintCache) k).getComponent() == window);
	}

	/** The component painted into an image of its size. */
	static BufferedImage image(JComponent c) {
		BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics g = im.getGraphics();
		c.paint(g);
		g.dispose();
		return im;
	}
}
