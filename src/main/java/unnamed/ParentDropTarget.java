/*
 * A DropHandler that puts its owner and the dropped component together in a new FrameState that
 * takes the owner's place in its parent.
 */
package unnamed;

import java.awt.event.MouseEvent;

public class ParentDropTarget extends DropHandler
{
	/**
	 * If the compatibility check throws, the batch ends with nothing moved. The owner is appended
	 * before the dropped component.
	 */
	public void drop(LayoutComponent src, MouseEvent e)
	{
		LayoutComponent.runBatched(src.getParentNode(), new Runnable() {
			public void run() {
				try
				{
					src.ensureCompatible(owner);
					FrameState wrap = new FrameState();
					LayoutComponent.getParentOf(owner).replaceChild(owner, wrap);
					wrap.appendItem(owner);
					wrap.appendItem(src);
				}
				catch(ActionException ex)
				{
					// transaction cancelled
				}
			}
		});
	}
	
	public ParentDropTarget(LayoutComponent owner)
	{
		this.owner = owner;
	}

	private final LayoutComponent owner;
	
	public static LayoutComponent getOwner(ParentDropTarget o) { return o.owner; }
	
}
