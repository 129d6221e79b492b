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
	private final TabbedPanel owner;

	public ContentPanel(TabbedPanel panel) {
		super(panel, new BorderLayout(), panel.getModel().getListener());
		owner = panel;
		setCursor(null);
	}

	public boolean contains(int x, int y) {
		return owner.getModel().isBordered() ? isInsideBounds(x, y) : super.contains(x, y);
	}

	public boolean inside(int x, int y) {
		return owner.getModel().isBordered() ? isInsideBounds(x, y) : super.inside(x, y);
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

		if (TabbedPanel.headerOf(owner) != null && owner.getModel().isBordered()) {
			new TabPainter(this, TabbedPanel.contentPanelOf(owner), TabbedPanel.focusedTabOf(owner), TabbedPanel.headerOf(owner), TabbedPanel.buttonAreaOf(owner), TabbedPanel.tabHolderOf(owner), TabbedPanel.tabBarOf(owner), owner.getModel().getOrientation(), owner.getModel().getShadowColor(), TabbedPanel.paddingOf(owner), owner.getModel().getShadowStrength(), owner.getModel().getHeaderLineColor(), owner.getModel().isShadowFade(), owner.indexOfTab(owner.getFocusedTab()) == owner.getTabCount() - 1).paint(g);
		} else {
			return;
		}

	}
}
