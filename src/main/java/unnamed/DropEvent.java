/*
 * A question put to a drop filter: may the dragged window be dropped on the target?
 */
package unnamed;

import java.awt.Point;

public class DropEvent
{
	private final LayoutComponent dragged;
	private final LayoutComponent target;

	public DropEvent(LayoutComponent dragged, LayoutComponent target, Point point)
	{
		this(dragged, target);
	}

	DropEvent(LayoutComponent dragged, LayoutComponent target)
	{
		this.dragged = dragged;
		this.target = target;
	}

	public LayoutComponent getDragged()
	{
		return dragged;
	}

	public LayoutComponent getTarget()
	{
		return target;
	}
}
