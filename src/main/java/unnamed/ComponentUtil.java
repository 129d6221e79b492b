/*
 * Finds the docking window whose tab is a component or holds it: the window of the nearest
 * PaintCache tab, the component itself included, or null when there is none.
 */
package unnamed;

import java.awt.Component;

import javax.swing.SwingUtilities;

public final class ComponentUtil {
	private ComponentUtil() {
	}

	public static LayoutComponent findTabNode(Component component) {
		Component tab = component instanceof PaintCache ? component : SwingUtilities.getAncestorOfClass(PaintCache.class, component);
		return tab == null ? null : (LayoutComponent) ((PaintCache) tab).getComponent();
	}
}
