/*
 * The content area of a tabbed panel: holds the content component and takes the look of the
 * model's content-area settings, again whenever they change.
 */
package unnamed;

import java.util.Map;

import javax.swing.JComponent;

public class TabWrapper extends BorderedPanel {
	private static final long serialVersionUID = 1L;

	private final TabbedPanel panel;

	private final MapListener styleListener = new MapListener() {
		public void onChange(Map changes) {
			AreaSettings area = panel.getModel().getContentPanel();

			if (changes.containsKey(area.getAttachment().getNode()) || changes.containsKey(area.getSpec().getNode()) || changes.containsKey(panel.getModel().getNode())) {
				applyStyle();
			}
		}
	};

	public TabWrapper(TabbedPanel panel, JComponent content) {
		super(content);
		this.panel = panel;
		applyStyle();
		ListenerRegistry.addMapListener(panel.getModel().getNode(), styleListener);
	}

	private void applyStyle() {
		AreaSettings area = panel.getModel().getContentPanel();
		area.getAttachment().attach(this);
		ComponentBinder.bind(area.getSpec(), this);
	}

	protected Orientation getPaintOrientation() {
		return panel.getModel().getOrientation();
	}
}
