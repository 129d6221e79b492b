/*
 * The look of one window tab: the strip's tab options, overlaid by the window's own layer. Nothing
 * draws a tab from them, so neither is kept.
 */
package unnamed;

public class TabLook
{
	public TabLook(SettingsNode base)
	{
	}

	public void setOwner(SettingsNode owner)
	{
	}
}
