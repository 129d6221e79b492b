/*
 * Tabbed pane with its tabs on the side of an orientation (the top for anything but a side), and
 * two sample tabs, so the look and feel paints tabs on that side.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PreviewPanel extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	private Orientation orientation;

	public PreviewPanel(Orientation orientation) {
		super(placement(orientation));
		this.orientation = orientation;
		addTab("Tab 1", new JPanel());
		addTab("Tab 2", new JPanel());
	}

	private static int placement(Orientation orientation) {
		if (orientation == Orientation.LEFT)
			return LEFT;
		if (orientation == Orientation.RIGHT)
			return RIGHT;
		if (orientation == Orientation.BOTTOM)
			return BOTTOM;
		return TOP;
	}

	public Orientation getOrientation() {
		return orientation;
	}
}
