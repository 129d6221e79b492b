/*
 * Base of a tabbed panel's areas. The area holding the tab bar reports the tab under the pointer to
 * its node listener, as an Event carrying the tab: added when the pointer enters it, removed when
 * the pointer leaves. The area paints its shadow style for the panel's side, mirrored when
 * reversed.
 */
package unnamed;

import java.awt.LayoutManager;

public class StyledPanel extends BorderedPanel {
	private static final long serialVersionUID = 1L;

	private final TabbedPanel owner;
	private NodeListener nodeListener;
	private boolean reversed;

	public StyledPanel(LayoutManager layout, NodeListener nodeListener, TabbedPanel owner) {
		super(layout);
		this.owner = owner;
		this.nodeListener = nodeListener;
	}

	/**
	 * Reports the pointer entering (an added item) or leaving (a removed item) a tab shown in
	 * this area; a tab that is in no panel is not reported.
	 */
	void reportItem(ParentContainer tab, boolean entered) {
		if (nodeListener != null && tab.getTabbedPanel() != null) {
			if (entered) {
				nodeListener.onAdded(new Event(tab));
			} else {
				nodeListener.onRemoved(new Event(tab));
			}
		}
	}

	public void setNodeListener(NodeListener nodeListener) {
		this.nodeListener = nodeListener;
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
		repaint();
	}

	public void setCentered(boolean centered) {
		repaint();
	}

	/**
	 * The drop target of this area; areas take no drops of their own.
	 */
	public Object getTarget() {
		return null;
	}

	protected Orientation getPaintOrientation() {
		return owner.getModel().getOrientation();
	}

	protected boolean isPaintMirrored() {
		return reversed;
	}
}
