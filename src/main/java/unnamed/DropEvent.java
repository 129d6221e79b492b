/*
 * A question put to a drop filter: may the dragged window be dropped on the target at the point
 * (target coordinates)?
 */
package unnamed;

import java.awt.Point;

public class DropEvent
{
	private final LayoutComponent dragged;
	private final LayoutComponent target;
	private final Point point;

	public DropEvent(LayoutComponent dragged, LayoutComponent target, Point point)
	{
		this.dragged = dragged;
		this.target = target;
		this.point = point;
	}

	public LayoutComponent getDragged()
	{
		return dragged;
	}

	public LayoutComponent getTarget()
	{
		return target;
	}

	public Point getPoint()
	{
		return point;
	}
}
