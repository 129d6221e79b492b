/*
 * Holds a border wrapped as a BorderUIResource. getBorder returns the override border when one is
 * set, else the ordinary one, which stays null after the no-argument constructor.
 */
package unnamed;

import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;

public class BorderHolder {
   private BorderUIResource border, overrideBorder;
   
   public BorderHolder() {
   }
   public BorderHolder(Border border) {
      this.border = new BorderUIResource(border);
   }
   public void setBorder(Border border) {
      setBorder(border == null ? null : new BorderUIResource(border));
   }
   public void setBorder(BorderUIResource newBorder) {
      border = newBorder;
   }
   public BorderUIResource getBorder() {
      return overrideBorder == null ? border : overrideBorder;
   }
}
