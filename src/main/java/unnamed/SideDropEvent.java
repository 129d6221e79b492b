/*
 * A drop on one side of the target, which splits it.
 */
package unnamed;

import java.awt.Point;

public class SideDropEvent extends DropEvent
{
	public SideDropEvent(LayoutComponent dragged, LayoutComponent target, Point point, Orientation side)
	{
		super(dragged, target);
	}
}
