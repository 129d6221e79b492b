/*
 * Wraps another list cell renderer so that every row's text starts at the same horizontal
 * position, whichever icon a value has. setIconSamples stores what MenuMetrics.widthOf returns
 * for the sample values as the target icon width, and builds an invisible placeholder icon of that
 * width. getListCellRendererComponent then gives icon-less rows the placeholder, and widens the
 * icon-text gap of rows whose icon is narrower than the target.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class IconGapCellRenderer extends DefaultListCellRenderer {
    private ListCellRenderer renderer;
    private Icon gapIcon;
    private int maxIconWidth;
    /**
     * -1 means the wrapped renderer's own gap has not been captured yet; it is read once from the
     * first label rendered.
     */
    private int baseGap = -1;

    public IconGapCellRenderer(ListCellRenderer defaultRenderer) {
        this.renderer = defaultRenderer;
    }

    public void setIconSamples(Object[] values) {
        maxIconWidth = MenuMetrics.widthOf(values);
        // A width of zero leaves no placeholder, so rows without an icon get none and their text
        // starts flush.
        gapIcon = maxIconWidth == 0 ? null : new Icon() {
            public int getIconHeight() {
                return 1;
            }

            public int getIconWidth() {
                // The width is read from the enclosing renderer each time it is asked for, not
                // copied.
                return maxIconWidth;
            }

            public void paintIcon(Component c, Graphics g, int x, int y) {
            }
        };
    }

    public void setRenderer(ListCellRenderer renderer) {
        this.renderer = renderer;
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
        // Index -1, a combo box's display area, gets the wrapped renderer's component as it is.
        if (index == -1) return renderer.getListCellRendererComponent(list, value, index, selected, focus);
        // The cast requires the wrapped renderer to return a JLabel.
        JLabel label = (JLabel) renderer.getListCellRendererComponent(list, value, index, selected, focus);
        if (baseGap < 0) {
            baseGap = label.getIconTextGap();
        }
        Icon icon = MenuMetrics.iconOf(value);
        if (icon == null) {
            label.setIcon(gapIcon);
            label.setIconTextGap(baseGap);
        } else {
            label.setIcon(icon);
            // For example, with a base gap of 4, a target width of 16 and a 10-pixel icon, the gap
            // becomes 10, so the text lands where a 16-pixel icon would have put it.
            label.setIconTextGap(baseGap + maxIconWidth - icon.getIconWidth());
        }
        return label;
    }
}
