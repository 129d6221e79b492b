/*
 * Where a window stood before a move: its path from the root and whether it was minimized
 * (locked) or floating (popup).
 */
package unnamed;

public class SavedState
{
	private final LayoutComponent[] path;
	private final boolean locked;
	private final boolean popup;

	public SavedState(LayoutComponent[] path, boolean locked, boolean popup)
	{
		this.path = path;
		this.locked = locked;
		this.popup = popup;
	}

	public LayoutComponent[] getPath()
	{
		return path;
	}

	public boolean isLocked()
	{
		return locked;
	}

	public boolean isPopup()
	{
		return popup;
	}
}
