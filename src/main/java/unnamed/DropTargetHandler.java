/*
 * Drives one drag of a LayoutComponent. handlePress resets the shared DragSupport, makes sure a
 * drop handler exists and brings the dragged component's window to the front. On every drag event
 * handleDrag finds the deepest visible LayoutComponent under the mouse that belongs to the same
 * DragSupport. It then climbs toward an enclosing DropTarget while the point stays inside each
 * parent, asks the result for a DropHandler, and updates cursor, feedback and highlight.
 * currentTarget holds the last handler so it can be told when the mouse leaves it; release has it
 * drop the component.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * Tracks the drag of a LayoutComponent and forwards it to the DropHandler
 * found under the mouse among the components sharing the same DragSupport.
 */
public class DropTargetHandler implements DragHandler {
	private LayoutComponent component;
	private DropHandler currentTarget;
	private DragSupport root;

	public DropTargetHandler( LayoutComponent component ) {
		// Uses the component's own root view.
		this(component, component.getRootView() );
	}

	public DropTargetHandler(LayoutComponent component, DragSupport root) {
		this.component = component;
		this.root = root;
		root.setDragged(component);
	}

	public DragSupport getRoot() { return root; }

	public void exitTarget( DropHandler target ) {
		if( currentTarget != null ) {
			// The old target is told which handler replaces it, or gets null when the drag ends or
			// leaves every target.
			currentTarget.exit( component, target );
			currentTarget = null;
		}
	}

	private void resetSupport() {
		root.reset();
	}

	public void cancel() {
		resetSupport();
		exitTarget(null);
	}
/**
 * Invoked when a mouse button has been pressed on a component.
 */
	public void handlePress( MouseEvent event ) {
		resetSupport();
		if( currentTarget == null ) 
			currentTarget = component.createDragOutHandler();
		if( component != null && currentTarget != null ) {
			currentTarget.press( component, event );
		
			// Bring the window of the dragged component to the front
			Container topParent = component.getTopLevelAncestor();
			if( topParent != null && topParent instanceof Window )
				((Window) topParent).toFront();
			EventDispatcher.activate( component );		
		}
	}
/**
 * Invoked when a mouse button is pressed on a component and then dragged.  Mouse
 * drag events will continue to be delivered to the component where the first originated
 * until the mouse button is released (regardless of whether the mouse position is within
 * the bounds of the component).
 */
	public void handleDrag(MouseEvent event) {
		// Find drop handler
		JRootPane target = root.getDropPane();
		Point point = SwingUtilities.convertPoint((Component)event.getSource(), event.getPoint(), target);
		// A point outside any drop pane other than the root pane clears the drop pane; the pane is
		// then read again and the point converted anew for it.
		if (target != root.getRootPane() && !target.contains(point)) {
			root.setDropPane(null);
			target = root.getDropPane();
			point = SwingUtilities.convertPoint((Component)event.getSource(), event.getPoint(), target);
		}
		LayoutComponent lc = findDropTarget(target, point.x, point.y);
		while (lc != null && lc.getParentNode() != null &&
	  !(lc instanceof DropTarget)) {
			Point pt = SwingUtilities.convertPoint(target, point, lc.getParentNode());
			if (lc.getParentNode().contains( pt )) {
				lc = lc.getParentNode();
			} else { break; }
		}
		DropHandler dropHandler = null;
		if (lc != null)
			dropHandler = lc.findDropHandler(SwingUtilities.convertPoint(target, point, lc), component);
		// The old target must be exited before currentTarget is replaced, so that exit reaches the
		// handler that was current until now.
		exitTarget(dropHandler);
		// Feedback. Without a handler the no-drop cursor is shown, unless no
		// component was hit and the owner context allows dropping.
		Cursor cursor = DragSource.DefaultMoveDrop;
		if (dropHandler == null) cursor = DragSource.DefaultMoveNoDrop;
		if( lc == null && component.getOwnerContext().allowsDrop() )
			cursor = DragSource.DefaultMoveDrop;
		root.setCursor(cursor);
		// Feedback. Check if it's blocked.
		root.setFeedback((dropHandler == null || dropHandler.isBlocked()) ? point : null, component.getDisplayName());
		currentTarget = dropHandler; // so we can notify the object we left
		
		if( currentTarget == null ) root.setHighlight(null);
	}

/**
 * Invoked when the mouse button is released: the current handler, or the drag-out handler when
 * there is none, drops the component. The handler that dropped is not told to exit, so it does
 * not undo its own preview.
 */
	public void release(MouseEvent event) {
		DropHandler target = currentTarget;
		currentTarget = null;
		resetSupport();
		if( target == null )
			target = component.createDragOutHandler();
		target.drop( component, event );
	}

	private LayoutComponent findDropTarget( Component comp, int x, int y ) {
		if( ( comp == null ) || !comp.isVisible() || !comp.contains( x, y ) ) return null;

		if( comp instanceof Container ) {
			Component[] children = ((Container) comp).getComponents();
			// Children are searched first, in getComponents order, and the first hit wins, so a
			// container is returned only when none of its children matched; a child at (20, 30)
			// hit at (25, 40) is searched at (5, 10).
			for( int i = 0; i < children.length; i++ ) {
				LayoutComponent result = findDropTarget( children[ i ], x - children[ i ].getX(), y - children[ i ].getY() );
				if( result != null ) return result;
			}
		}
		if( comp instanceof LayoutComponent ) {
			// Only components sharing this drag support qualify
			LayoutComponent lc = (LayoutComponent) comp;
			return (lc.getRootView() == root) ? lc : null;
		}

		return null;
	}
}
