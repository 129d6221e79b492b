/*
 * Paints a tabbed panel's shadow and header line over its content panel. The shadow falls to the
 * right of and below the tab area and header together, padding pixels wide, in the shadow colour at
 * the given strength (alpha), fading out when fade is set. With a header line colour, a line is
 * drawn along the header's tab side, open across the focused tab.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public class TabPainter {
	private final JComponent target;
	private final ParentContainer focused;
	private final JComponent header;
	private final StyledPanel tabHolder;
	private final Orientation orientation;
	private final Color shadowColor;
	private final int padding;
	private final int strength;
	private final Color lineColor;
	private final boolean fade;

	public TabPainter(JComponent target, ContentPanel contentPanel, ParentContainer focused, JComponent header, StyledPanel buttonArea, StyledPanel tabHolder, TabBar bar, Orientation orientation, Color shadowColor, int padding, int strength, Color lineColor, boolean fade, boolean focusedIsLast) {
		this.target = target;
		this.focused = focused;
		this.header = header;
		this.tabHolder = tabHolder;
		this.orientation = orientation;
		this.shadowColor = shadowColor;
		this.padding = padding;
		this.strength = strength;
		this.lineColor = lineColor;
		this.fade = fade;
	}

	public void paint(Graphics g) {
		Rectangle headerRect = SwingUtilities.convertRectangle(header.getParent(), header.getBounds(), target);
		Rectangle area = headerRect;

		if (tabHolder.isVisible()) {
			area = area.union(SwingUtilities.convertRectangle(tabHolder.getParent(), tabHolder.getBounds(), target));
		}

		if (shadowColor != null && padding > 0) {
			for (int i = 0; i < padding; i++) {
				int alpha = Math.max(0, Math.min(255, fade ? strength * (padding - i) / padding : strength));
				g.setColor(new Color(shadowColor.getRed(), shadowColor.getGreen(), shadowColor.getBlue(), alpha));
				g.fillRect(area.x + area.width + i, area.y + i + 1, 1, area.height);
				g.fillRect(area.x + i + 1, area.y + area.height + i, area.width - 1, 1);
			}
		}

		if (lineColor != null) {
			paintHeaderLine(g, headerRect);
		}
	}

	private void paintHeaderLine(Graphics g, Rectangle h) {
		int start = 0;
		int end = -1;

		if (focused != null && focused.isShowing()) {
			Rectangle tab = SwingUtilities.convertRectangle(focused.getParent(), focused.getBounds(), target);
			start = orientation.isVertical() ? tab.y : tab.x;
			end = orientation.isVertical() ? tab.y + tab.height - 1 : tab.x + tab.width - 1;
		}

		g.setColor(lineColor);
		boolean vertical = orientation.isVertical();
		int fixed = orientation == Orientation.TOP ? h.y : orientation == Orientation.BOTTOM ? h.y + h.height - 1 : orientation == Orientation.LEFT ? h.x : h.x + h.width - 1;
		int from = vertical ? h.y : h.x;
		int to = vertical ? h.y + h.height - 1 : h.x + h.width - 1;

		if (end < start) {
			drawSpan(g, vertical, fixed, from, to);
		} else {
			drawSpan(g, vertical, fixed, from, start - 1);
			drawSpan(g, vertical, fixed, end + 1, to);
		}
	}

	private static void drawSpan(Graphics g, boolean vertical, int fixed, int from, int to) {
		if (to >= from) {
			if (vertical) {
				LinePainter.drawLine(g, fixed, from, fixed, to);
			} else {
				LinePainter.drawLine(g, from, fixed, to, fixed);
			}
		}
	}
}
