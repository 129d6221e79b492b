/*
 * Wraps an Icon with padding on each side and, optionally, fills only the padding frame with a
 * background color. The reported size is the inner icon's size plus the padding; for example, a
 * 16x16 icon with a padding of 2 reports 20x20.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;

public class PaddedIcon implements Icon {
	private Icon icon;
	private Color background;
	private Insets padding;
	
	public PaddedIcon(Icon icon, int padding) {
		// No background is set here, so the padding is left unpainted.
		this(icon, null, new Insets(padding, padding, padding, padding));
	}
	
	public PaddedIcon(Icon icon, Color background, Insets padding) {
		this.icon = icon;
		this.background = background;
		this.padding = padding;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		if (background != null) {
			Color color = g.getColor();
			g.setColor(background);
			// Four strips cover the top, bottom, left and right padding; the area under the inner
			// icon is never filled. The graphics color is restored afterwards.
			g.fillRect(x, y, getIconWidth(), padding.top);
			g.fillRect(x, y + getIconHeight() - padding.bottom, getIconWidth(), padding.bottom);
			g.fillRect(x, y + padding.top, padding.left, getIconHeight() - padding.top - padding.bottom);
			g.fillRect(x + getIconWidth() - padding.right, y + padding.top, padding.right, getIconHeight() - padding.top - padding.bottom);
			g.setColor(color);
		}
		
		icon.paintIcon(c, g, x + padding.left, y + padding.top);
	}

	public int getIconWidth() {
		return padding.left + padding.right + icon.getIconWidth();
	}

	public int getIconHeight() {
		return padding.top + padding.bottom + icon.getIconHeight();
	}
}
