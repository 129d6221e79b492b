/*
 * Finds the docking window whose tab is a component or holds it: the window of the nearest
 * WindowTab tab, the component itself included, or null when there is none.
 */
package unnamed;

import java.awt.Component;

import javax.swing.SwingUtilities;

public final class ComponentUtil {
	private ComponentUtil() {
	}

	public static LayoutComponent findTabNode(Component component) {
		Component tab = component instanceof WindowTab ? component : SwingUtilities.getAncestorOfClass(WindowTab.class, component);
		return tab == null ? null : (LayoutComponent) ((WindowTab) tab).getComponent();
	}
}
