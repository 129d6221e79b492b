/*
 * Layout manager that gives every child the same bounds and keeps at most one of them visible,
 * tracked in visibleComponent. Size queries combine all children plus insets, except that
 * preferred size can follow only the visible child. Callers switch the shown child through
 * setVisibleComponent.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager2;

public class SingleVisibleLayout implements LayoutManager2 {
   private Container container;
   private Component visibleComponent;
   /**
    * When false, added components start hidden, even the first child.
    */
   private boolean showNewComponents = true;
   /**
    * When true, preferred size is the visible child's alone, or 0 by 0 when no child is visible.
    */
   private boolean useVisibleSize;

   public SingleVisibleLayout(Container container) {
      this.container = container;
   }
   public void setShowNewComponents(boolean newComponents) {
      this.showNewComponents = newComponents;
   }
   public void setUseVisibleSize(boolean yes) {
      if (useVisibleSize != yes) {
         useVisibleSize = yes;
         // The container is refreshed only on a real change.
         ColorUtil.refresh(container);
      }
   }
   public Dimension maximumLayoutSize(Container target) {
      return LayoutUtil.addInsets(LayoutUtil.maximumSizeOf(
            target.getComponents()), target.getInsets());
   }
   public void invalidateLayout(Container target) {
   }
   public float getLayoutAlignmentY(Container target) {
      return 0;
   }
   public float getLayoutAlignmentX(Container target) {
      return 0;
   }
   public void addLayoutComponent(Component comp, Object constraints) {
      // AWT adds the child and sets its parent before calling this, so the count includes it: the
      // first child becomes visible and later ones are hidden.
      comp.setVisible(showNewComponents &&
            comp.getParent().getComponentCount() == 1);
      if (comp.isVisible()) visibleComponent = comp;
   }
   public void addLayoutComponent(String name, Component comp) {
      addLayoutComponent(comp, null);
   }
   public void removeLayoutComponent(Component comp) {
      if (comp == visibleComponent) visibleComponent = null;
      // A removed child is left visible rather than hidden.
      comp.setVisible(true);
   }
   public Dimension preferredLayoutSize(Container target) {
      return LayoutUtil.addInsets(useVisibleSize ? (visibleComponent == null ?
            new Dimension(0, 0) : visibleComponent.getPreferredSize()) :
            LayoutUtil.preferredSizeOf(target.getComponents()),
                  target.getInsets());
   }
   public Dimension minimumLayoutSize(Container target) {
      return LayoutUtil.addInsets(LayoutUtil.minimumSizeOf(
            target.getComponents()), target.getInsets());
   }
   public void layoutContainer(Container target) {
      Component[] components = target.getComponents();
      Insets insets = target.getInsets();
      Dimension size = LayoutUtil.sizeOf(target);
      for (int i = 0; i < components.length; i++) {
         // The children overlap exactly, so only visibility tells them apart.
         components[i].setBounds(insets.left, insets.top, size.width, size.height);
      }
   }
   public Component getVisibleComponent() {
      return visibleComponent;
   }
   public void setVisibleComponent(Component comp) {
      Component oldComp = visibleComponent;
      if (oldComp == comp) return;
      visibleComponent = comp;
      // Focus is checked before the old child is hidden, since hiding it can move the focus
      // elsewhere.
      boolean hadFocus = oldComp != null && LayoutUtil.isFocusWithin(
         KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(),
         oldComp);
      // Passing null hides the current child and shows none.
      if (oldComp != null) oldComp.setVisible(false);
      if (visibleComponent != null) {
         visibleComponent.setVisible(true);
         // hand the focus on if the hidden component held it
         if (hadFocus) {
            ColorUtil.focus(visibleComponent);
         }
      }
   }
}
