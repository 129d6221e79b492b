/*
 * Static helpers that tidy Swing menus in place. One drops leading, doubled and trailing
 * separators from a popup menu and its visible submenus. The other gives the buttons at each menu
 * level icons of one shared width.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

public class MenuUtils {
   private MenuUtils() {
   }
   /*
    * Removes redundant menu separators, which are those that have another
    * separator adjacent to them, preceding them, or which are at the end (or
    * beginning) of the menu. It also recursively handles sub-menus.
    */
   public static void removeRedundantSeparators(JPopupMenu menu) {
      // Starting true makes a separator at index 0 count as doubled, so leading separators are
      // removed.
      boolean wasSeparator = true, isSeparator;
      // The index advances only when nothing was removed, since a removal shifts the next
      // component into this slot; for example [Sep, A, Sep, Sep, B, Sep] ends as [A, Sep, B].
      for (int index = 0; index < menu.getComponentCount(); ) {
         if (menu.getComponent(index).isVisible()
               && menu.getComponent(index) instanceof JMenu) {
            removeRedundantSeparators(((JMenu) menu.getComponent(index))
                  .getPopupMenu());
         }
         isSeparator = menu.getComponent(index) instanceof JPopupMenu.Separator;
         if (wasSeparator && isSeparator) {
            menu.remove(index);
         } else {
            index++;
         }
         wasSeparator = isSeparator;
      }
      // After the loop no two separators are adjacent, so removing one trailing separator is
      // enough.
      if (menu.getComponentCount() > 0
            && menu.getComponent(menu.getComponentCount() - 1) instanceof JPopupMenu.Separator) {
         menu.remove(menu.getComponentCount() - 1);
      }
   }
   public static void wrapMenuIcons(MenuElement element) {
      final MenuElement[] children = element.getSubElements();
      // One width, computed from all siblings, is shared by every wrapper at this level.
      final int width = MenuMetrics.widthOf(children);
      for (int i = 0; i < children.length; i++) {
         if (children[i] instanceof AbstractButton) {
            final AbstractButton b = (AbstractButton)children[i];
            final Icon icon = b.getIcon();
            // The wrapper reports the fixed width but takes its height and painting from the
            // original icon; a button without an icon gets height 1 and paints nothing.
            b.setIcon(new Icon() {
               public int getIconHeight() {
                  return icon == null ? 1 : icon.getIconHeight();
               }
               public int getIconWidth() {
                  return width;
               }
               public void paintIcon(
                  Component component, Graphics g, int x, int y) {
                  if (icon != null) icon.paintIcon(component, g, x, y);
               }
            });
         }
         // Recursion covers every child, whether or not it is a button.
         wrapMenuIcons(children[i]);
      }
   }
}
