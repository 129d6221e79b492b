/*
 * A drop on one side of the target, which splits it.
 */
package unnamed;

import java.awt.Point;

public class HitTestEvent extends DropEvent
{
	public HitTestEvent(LayoutComponent dragged, LayoutComponent target, Point point, Orientation side)
	{
		super(dragged, target);
	}
}
