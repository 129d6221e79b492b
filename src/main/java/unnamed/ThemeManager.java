/*
 * Look-and-feel values for the look-and-feel theme, read from UIManager. The root holds the
 * look and feel's component border under paints/borders (an empty border when the look and feel
 * has none); the defaults hold its control color. Both are read again on every change of look
 * and feel until dispose. colorFor gives a raised bevel: light on the top and left, shadow on the
 * bottom and right.
 */
package unnamed;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class ThemeManager {
	private NodeList root = new NodeList();
	private NodeList defaults = new NodeList();

	private PropertyChangeListener listener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			if ("lookAndFeel".equals(event.getPropertyName()))
				read();
		}
	};

	public ThemeManager() {
		read();
		UIManager.addPropertyChangeListener(listener);
	}

	private void read() {
		Border border = UIManager.getBorder("ScrollPane.border");
		root.getPaints().getBorders().setBorder(border == null ? BorderFactory.createEmptyBorder() : border);
		defaults.setColor(UIManager.getColor("control"));
	}

	public NodeList getRoot() {
		return root;
	}

	public NodeList getDefaults() {
		return defaults;
	}

	// Null means no line on that side.
	public Color colorFor(Orientation side) {
		if (side == Orientation.TOP || side == Orientation.LEFT)
			return UIManager.getColor("controlLtHighlight");
		if (side == Orientation.BOTTOM || side == Orientation.RIGHT)
			return UIManager.getColor("controlShadow");
		return null;
	}

	// Stops following the look and feel; the root and the defaults keep their last values.
	public void dispose() {
		UIManager.removePropertyChangeListener(listener);
	}
}
