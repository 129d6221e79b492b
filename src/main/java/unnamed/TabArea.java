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

	public TabArea(TabbedPanel panel, LayoutManager layout, NodeListener nodeListener) {
		super(layout, nodeListener, panel);
		owner = panel;
	}

	public void processMouseEvent(MouseEvent event) {
		super.processMouseEvent(event);
		owner.dispatchMouseEvent(event);
	}

	public void processMouseMotionEvent(MouseEvent event) {
		super.processMouseMotionEvent(event);
		owner.dispatchMouseMotionEvent(event);
	}

	public boolean canAcceptDrop(ArrayList items) {
		return getTarget() == null ? false : VisibilityChecker.check(owner.getModel().getDropPolicy(), items, owner, this);
	}
}
