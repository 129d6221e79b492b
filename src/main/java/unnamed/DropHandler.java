/*
 * What happens when a dragged window is released over a place: drop carries it out. press and
 * exit tell the handler that a drag started or moved on to another handler; isBlocked asks for the
 * floating-window outline while the handler is current.
 */
package unnamed;

import java.awt.event.MouseEvent;

public abstract class DropHandler
{
	public abstract void drop(LayoutComponent src, MouseEvent e);

	public void press(LayoutComponent src, MouseEvent e)
	{
	}

	public void exit(LayoutComponent from, DropHandler next)
	{
	}

	public boolean isBlocked()
	{
		return false;
	}
}
