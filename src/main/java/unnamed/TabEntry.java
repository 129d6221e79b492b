/*
 * One tab's slot in a TabBar. The panel's tab font and colour are put on the tab component (null
 * lets it inherit them), and full width makes the bar give every tab the length of the longest.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

public class TabEntry {
	private final ParentContainer tab;
	private boolean fullWidth;

	public TabEntry(ParentContainer tab) {
		this.tab = tab;
	}

	public Component getTab() {
		return tab;
	}

	public void setFont(Font font) {
		tab.setFont(font);
	}

	public void setColor(Color color) {
		tab.setForeground(color);
	}

	public void setFullWidth(boolean fullWidth) {
		if (this.fullWidth != fullWidth) {
			this.fullWidth = fullWidth;
			tab.revalidate();
		}
	}

	public boolean isFullWidth() {
		return fullWidth;
	}
}
