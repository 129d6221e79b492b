/*
 * Finds the floating window or the tab window a docking window sits in.
 */
package unnamed;

public final class DropTargets
{
	private DropTargets()
	{
	}

	/**
	 * The floating window that holds c (c itself when it is one), or null.
	 */
	public static DropTarget floatingWindowOf(LayoutComponent c)
	{
		for(LayoutComponent p = c; p != null; p = p.getParentNode())
			if(p instanceof DropTarget)
				return (DropTarget)p;
		return null;
	}

	/**
	 * c when it is a tab window, else the nearest tab window that holds it, else null.
	 */
	public static FrameState tabWindowOf(LayoutComponent c)
	{
		for(LayoutComponent p = c; p != null; p = p.getParentNode())
			if(p instanceof FrameState)
				return (FrameState)p;
		return null;
	}
}
