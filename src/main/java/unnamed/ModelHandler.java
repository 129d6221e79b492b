/*
 * Forwards each model change map to the panel in a fixed order: model, tab area and button area changes,
 * then button styles, then a nav button rebuild and an overflow refresh.
 */
package unnamed;

import java.util.Map;

public class ModelHandler implements MapListener {
	private final TabbedPanel owner;

	public ModelHandler(TabbedPanel panel) {
		owner = panel;
	}

	public void onChange(Map map) {
		TabbedPanel.applyModelChanges(owner, map);
		TabbedPanel.applyTabAreaChanges(owner, map);
		TabbedPanel.applyButtonAreaChanges(owner, map);
		TabbedPanel.applyButtonStyles(owner, map);
		TabbedPanel.rebuildOverflowButtons(owner);
		TabbedPanel.refreshOverflow(owner, true);
	}
}
