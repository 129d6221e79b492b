/*
 * Makes a component opaque or clear, together with the content in the centre of a BorderedPanel.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JComponent;

public final class OpacityUtil {
	private OpacityUtil() {
	}

	public static void apply(JComponent component, boolean opaque) {
		component.setOpaque(opaque);
		LayoutManager layout = component.getLayout();

		if (component instanceof BorderedPanel && layout instanceof BorderLayout) {
			Component content = ((BorderLayout) layout).getLayoutComponent(BorderLayout.CENTER);

			if (content instanceof JComponent) {
				((JComponent) content).setOpaque(opaque);
			}
		}

		component.repaint();
	}
}
