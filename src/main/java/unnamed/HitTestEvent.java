/*
 * A drop on one side of the target, which splits it.
 */
package unnamed;

import java.awt.Point;

public class HitTestEvent extends DropEvent
{
	private final Orientation side;

	public HitTestEvent(LayoutComponent dragged, LayoutComponent target, Point point, Orientation side)
	{
		super(dragged, target, point);
		this.side = side;
	}

	public Orientation getSide()
	{
		return side;
	}
}
