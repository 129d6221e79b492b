/*
 * Walks a LayoutComponent tree by a MenuPath, and creates or refreshes toolbar-style buttons from
 * ButtonSpecs. findNode takes one child index per path step. buildButtons resolves each spec
 * against a DockNode and keeps buttons in a caller-owned array that persists between calls. It
 * updates tooltip, icon and visibility every time, but refills the container only when some button
 * was created.
 */
package unnamed;

import java.awt.Container;
import java.util.Map;

import javax.swing.AbstractButton;

public class MenuUtil {
	private MenuUtil() {}

	/**
	 * Recurses one level per path element and returns null as soon as an index is not below the
	 * child count. For example, path [1,0] yields child 0 of root's child 1.
	 */
	public static LayoutComponent findNode(LayoutComponent root, MenuPath path) {
		if (path.isEmpty()) {
			return root;
		} else if (path.index() >= root.getChildCount()) {
			return null;
		} else {
			return findNode(root.getChild(path.index()), path.tail());
		}
	}

	/**
	 * result must be at least items.length long. Returns true only if at least one button was
	 * created on this call.
	 */
	public static boolean buildButtons(ButtonSpec[] items, AbstractButton[] result, Container container, LayoutComponent node, DockNode context, Map buttons) {
		boolean dirty = false;
		for(int i = 0; i < items.length; ++i) {
			ButtonDescriptor descriptor = new ButtonDescriptor(items[i].getSource().resolve(context));
			WindowAction action = descriptor.getAction();
			Map buttonValues = buttons == null ? null : (Map)buttons.get(descriptor.getKey());
			boolean visible = descriptor.isVisible() && action != null && action.stateFor(node).isEnabled() && DockConfiguration.showsButton(node, items[i].getSource());

			// A slot is rebuilt when it is empty, or when this key's entry in buttons contains
			// FACTORY_KEY, and only if both a factory and an action exist.
			if((result[i] == null || buttonValues != null && buttonValues.containsKey(ButtonDescriptor.FACTORY_KEY)) && descriptor.getFactory() != null && action != null) {
				result[i] = descriptor.getFactory().create(node);
				result[i].setFocusable(false);
				result[i].addActionListener(action.stateFor(node).getListener());
				dirty |= true;
			}

			if(result[i] != null) {
				result[i].setToolTipText(descriptor.getTooltip());
				result[i].setIcon(descriptor.getIcon());
				result[i].setVisible(visible);
			}
		}
		// The container is refilled in item order, skipping empty slots.
		if(dirty && container != null) {
			container.removeAll();
			for(int i = 0; i < items.length; ++i) {
				if(result[i] != null) {
					container.add(result[i]);
				}
			}
		}
		return dirty;
	}
}
