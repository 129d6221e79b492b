/*
 * Finds the floating window or the tab window a docking window sits in.
 */
package unnamed;

public final class EnclosingWindows
{
	private EnclosingWindows()
	{
	}

	/**
	 * The floating window that holds c (c itself when it is one), or null.
	 */
	public static FloatingWindow floatingWindowOf(LayoutComponent c)
	{
		for(LayoutComponent p = c; p != null; p = p.getParentNode())
			if(p instanceof FloatingWindow)
				return (FloatingWindow)p;
		return null;
	}

	/**
	 * c when it is a tab window, else the nearest tab window that holds it, else null.
	 */
	public static TabWindow tabWindowOf(LayoutComponent c)
	{
		for(LayoutComponent p = c; p != null; p = p.getParentNode())
			if(p instanceof TabWindow)
				return (TabWindow)p;
		return null;
	}
}
