/*
 * Puts a ConstraintSpec's painted look on a component: opacity, background override, shadow style
 * (on a BorderedPanel), whether the border shows, and mirroring (on a StyledPanel).
 */
package unnamed;

import java.awt.Color;

import javax.swing.JComponent;

public final class ComponentBinder {
	private ComponentBinder() {
	}

	public static void bind(ConstraintSpec spec, JComponent component) {
		component.setOpaque(spec.isOpaque());

		if (spec.getOverride() instanceof Color) {
			component.setBackground((Color) spec.getOverride());
		}

		if (component instanceof BorderedPanel) {
			((BorderedPanel) component).setStyle(spec.getShadowStyle());
		}

		if (!spec.isShowBorder()) {
			component.setBorder(null);
		}

		component.repaint();
	}

	public static void bind(ConstraintSpec spec, JComponent component, boolean reversed) {
		bind(spec, component);

		if (component instanceof StyledPanel) {
			((StyledPanel) component).setReversed(reversed);
		}
	}
}
