/*
 * Three callbacks share dragProxy and savedSelection. dragProxy is non-null while a proxy tab sits in
 * the panel, and savedSelection holds the tab that was selected before the proxy went in. onDragged
 * creates, moves or removes the proxy. onDropped moves the real item into the panel when the drop
 * lands within its bounds, and onDropped and onDragAborted both remove any proxy and reset the cursor.
 */
package unnamed;

import java.awt.Point;
import java.awt.dnd.DragSource;

import javax.swing.SwingUtilities;

/*
 * Drag handler that reorders the tabs of a tabbed panel. While the drag is
 * over the tab titles a proxy tab follows the pointer; when the drag leaves
 * the titles, the proxy is removed and the previously selected tab is
 * restored.
 */
public class DragMoveHandler extends DragListenerBase {
   private TabbedPanel target;
   private DragItem dragProxy = null;
   private ParentContainer savedSelection;
   public DragMoveHandler(TabbedPanel target) {
      this.target = target;
   }
   public void onDragged(MouseInteractionEvent event) {
      // Event points are relative to the dragged item, so they are first converted into the
      // panel's coordinates.
      Point targetPoint = SwingUtilities.convertPoint(
            event.getPanel(), event.getPoint(), target);      
      if (dragProxy == null) { // drag started
         if (target.isOverTabs(targetPoint)) {
            savedSelection = target.getSelectedTab();
            dragProxy = DragFactory.create(
                  ((DragItem) event.getPanel()).getDockable(), null);
            // The proxy is made for the same dockable and takes a copy of the dragged item's
            // properties.
            dragProxy.getProperties().setFrom(((DragItem) event.getPanel()).getProperties());
            target.dropTab(dragProxy, targetPoint);
            target.setSelectedTab(dragProxy);
         }
      }
      else { 
         if (target.isOverTabs(targetPoint)) { // moved
            target.moveTab(dragProxy, targetPoint);
         }
         else { // moved outside the titles
            target.removeTab(dragProxy);
            target.setSelectedTab(savedSelection);
            dragProxy = null;
         }
      }
      CursorUtil.setCursor(target.getRootPane(), DragSource.DefaultMoveDrop);
   }
   public void onDropped(MouseInteractionEvent event) {
      Point targetPoint = SwingUtilities.convertPoint(
            event.getPanel(), event.getPoint(), target);
      // Any point inside the panel accepts the drop, not only the tab titles; the item is detached
      // from its old parent before it is added here.
      if (target.contains(targetPoint)) {
         event.getPanel().getTabbedPanel().removeTab(event.getPanel());
         target.dropTab(event.getPanel(), targetPoint);
         target.selectTab(event.getPanel());
      }
      else if (dragProxy != null) {
         // Selection is restored only when a proxy had changed it.
         target.setSelectedTab(savedSelection);
      }
      if (dragProxy != null) {
         target.removeTab(dragProxy);
         dragProxy = null;
      }
      CursorUtil.resetCursor(target.getRootPane());
   }
   public void onDragAborted(PanelEvent event) {
      if (dragProxy != null) {
         target.removeTab(dragProxy);
         target.setSelectedTab(savedSelection);
         dragProxy = null;
      }
      CursorUtil.resetCursor(target.getRootPane());
   }
}
