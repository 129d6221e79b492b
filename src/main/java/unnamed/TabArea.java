/*
 * Base panel for tabHolder, buttonArea and ContentPanel. It handles each mouse and motion event,
 * then forwards it to the owning TabbedPanel. It accepts drops only when it has a target and the
 * model's drop policy allows them.
 */
package unnamed;

import java.awt.LayoutManager;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class TabArea extends StyledPanel {
	private final TabbedPanel owner;

	public TabArea(TabbedPanel tabbedpanel, LayoutManager layoutmanager, NodeListener nodelistener) {
		super(layoutmanager, nodelistener, tabbedpanel);
		owner = tabbedpanel;
	}

	public void processMouseEvent(MouseEvent mouseevent) {
		super.processMouseEvent(mouseevent);
		owner.dispatchMouseEvent(mouseevent);
	}

	public void processMouseMotionEvent(MouseEvent mouseevent) {
		super.processMouseMotionEvent(mouseevent);
		owner.dispatchMouseMotionEvent(mouseevent);
	}

	public boolean canAcceptDrop(ArrayList arraylist) {
		return getTarget() == null ? false : VisibilityChecker.check(owner.getModel().getDropPolicy(), arraylist, owner, this);
	}
}
