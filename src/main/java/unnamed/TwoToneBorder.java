/*
 * Serializable, non-opaque border. It draws a one-pixel shadow outline round the area, then
 * highlight marks inside it: a line along the top and one dot each near the top and bottom of the
 * left edge.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.border.Border;

public class TwoToneBorder implements Border, Serializable {
   private static final long serialVersionUID = 1L;
   private static final Insets insets = new Insets(3, 1, 2, 1);
   
   private Color highlight, shadow;
   public TwoToneBorder(Color highlight, Color shadow) {
      this.highlight = highlight;
      this.shadow = shadow;
   }
   public boolean isBorderOpaque() {
      return false;
   }
   public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
      g.setColor(shadow);
      // drawRect covers width+1 by height+1 pixels, hence w - 1 and h - 1; for w=10, h=5 at (0,0)
      // the outline runs from (0,0) to (9,4).
      g.drawRect(x, y, w - 1, h - 1);      
      g.setColor(highlight);
      LinePainter.drawLine(g, x + 1, y + 1, x + w - 2, y + 1);
      LinePainter.drawLine(g, x + 1, y + 2, x + 1, y + 2);
      LinePainter.drawLine(g, x + 1, y + h - 2, x + 1, y + h - 2);
   }
   public Insets getBorderInsets(Component c) {
      return insets;
   }
}
