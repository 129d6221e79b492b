/*
 * The look of one window tab: the strip's tab options, overlaid by the window's own layer. Nothing
 * draws a tab from them, so neither is kept.
 */
package unnamed;

public class PropertyBundle
{
	public PropertyBundle(DockState base)
	{
	}

	public void setOwner(DockState owner)
	{
	}
}
