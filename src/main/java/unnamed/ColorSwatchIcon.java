/*
 * Paints a fixed-size swatch: an optional background fill, an optional border, and a foreground
 * line across the vertical middle. Style 1 adds a vertical line through the centre, giving a plus
 * shape. Lines are drawn through LinePainter.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class ColorSwatchIcon implements Icon {
    private int style;
    private int width;
    private int height;
    private Color foreground;
    private Color background;
    private boolean bordered = true;

    public ColorSwatchIcon(int style, int width, int height, boolean bordered, Color foreground, Color background) {
        this.style = style;
        this.width = width;
        this.height = height;
        this.bordered = bordered;
        this.foreground = foreground;
        this.background = background;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        if (background != null) {
            g.setColor(background);
            // The fill is inset one pixel on each side, so a 12-wide icon fills 10 pixels starting
            // at x+1.
            g.fillRect(x + 1, y + 1, width - 2, height - 2);
        }
        g.setColor(foreground);
        if (bordered) g.drawRect(x + 1, y + 1, width - 2, height - 2);
        // The line stops 3 pixels short of each side; with a height of 9 it runs at y+4.
        LinePainter.drawLine(g, x + 3, y + height / 2, x + width - 3, y + height / 2);
        if (style == 1) {
            LinePainter.drawLine(g, x + width / 2, y + 3, x + width / 2, y + height - 3);
        }
    }

    public int getIconWidth() {
        return width;
    }

    public int getIconHeight() {
        return height;
    }
}
