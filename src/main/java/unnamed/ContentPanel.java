/*
 * Centre panel of a TabbedPanel that holds the header and tabHolder. When the model is bordered,
 * it limits hit tests to its size reduced by the insets. When a header is also present, it paints
 * the tab border over its children with TabPainter.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

public class ContentPanel extends TabArea {
	private final TabbedPanel owner2;

	public ContentPanel(TabbedPanel tabbedpanel) {
		super(tabbedpanel, new BorderLayout(), tabbedpanel.getModel().getListener());
		owner2 = tabbedpanel;
		setCursor(null);
	}

	public boolean contains(int x, int y) {
		return owner2.getModel().isBordered() ? isInsideBounds(x, y) : super.contains(x, y);
	}

	public boolean inside(int x, int y) {
		return owner2.getModel().isBordered() ? isInsideBounds(x, y) : super.inside(x, y);
	}

	// Hit test against the size reduced by the insets
	private boolean isInsideBounds(int x, int y) {
		Dimension dimension = SizeUtil.subtractInsets(getSize(), getInsets());
		return x >= 0 && y >= 0 && x < dimension.getWidth() && y < dimension.getHeight();
	}

	/**
	 * Children are painted first so the TabPainter output lies over them; the painter is also told
	 * whether the focused tab is the last tab.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		if (TabbedPanel.headerOf(owner2) != null && owner2.getModel().isBordered()) {
			new TabPainter(this, TabbedPanel.contentPanelOf(owner2), TabbedPanel.focusedTabOf(owner2), TabbedPanel.headerOf(owner2), TabbedPanel.buttonAreaOf(owner2), TabbedPanel.tabHolderOf(owner2), TabbedPanel.tabBarOf(owner2), owner2.getModel().getOrientation(), owner2.getModel().getShadowColor(), TabbedPanel.paddingOf(owner2), owner2.getModel().getShadowStrength(), owner2.getModel().getHeaderLineColor(), owner2.getModel().isShadowFade(), owner2.indexOfTab(owner2.getFocusedTab()) == owner2.getTabCount() - 1).paint(g);
		} else {
			return;
		}

	}
}
