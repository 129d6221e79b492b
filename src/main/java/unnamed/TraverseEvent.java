/*
 * The search for a drop place going from the target down into one of its children.
 */
package unnamed;

import java.awt.Point;

public class TraverseEvent extends DropEvent
{
	public TraverseEvent(LayoutComponent dragged, LayoutComponent target, Point point, LayoutComponent child)
	{
		super(dragged, target);
	}
}
