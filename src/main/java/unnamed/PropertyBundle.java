/*
 * The look of one window tab: the strip's tab options, overlaid by the window's own layer.
 */
package unnamed;

public class PropertyBundle
{
	private final DockState base;
	private DockState owner;

	public PropertyBundle(DockState base)
	{
		this.base = base;
	}

	public void setOwner(DockState owner)
	{
		this.owner = owner;
	}
}
