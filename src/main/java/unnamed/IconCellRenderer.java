/*
 * Table cell renderer that reuses one JLabel for every cell. It shows the cell's String value
 * followed by a 9-pixel icon fixed at construction, inside side, button and padding borders.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class IconCellRenderer extends JLabel implements TableCellRenderer
{
  public IconCellRenderer()
  {
    this(0);
  }

  public IconCellRenderer(int dir)
  {
    super("", null, JLabel.LEADING);

    // dir 0 gives a blank icon, -1 an up arrow and any other value a down arrow.
    setIcon(dir == 0 ? blankIcon : (dir == -1 ? upIcon : downIcon));

    setBorder(
        new CompoundBorder(
            new CompoundBorder(
                new SidedBorder(false, true, false, true),
                new ButtonBorder()),
            new EmptyBorder(1, 4, 1, 4)));

    setAlignmentX(Component.LEFT_ALIGNMENT);

    // Text is placed left of the icon, so the arrow follows the text.
    setHorizontalTextPosition(JLabel.LEFT);
  }

  final static private Icon upIcon = IconFactory.createArrowIcon(Orientation.TOP, 9, Color.GRAY);
  final static private Icon downIcon = IconFactory.createArrowIcon(Orientation.BOTTOM, 9, Color.GRAY);
  final static private Icon blankIcon = IconFactory.createBlankIcon(9);

  public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int col)
  {
    // The value must be a String or the cast throws; selection, focus, row and column are ignored.
    setText((String)value);

    return this;
  }
}
