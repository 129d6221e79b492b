/*
 * The namers of docking windows.
 */
package unnamed;

public final class LabelFormats
{
	/**
	 * Names a window after the views it holds, in at most about 40 characters.
	 */
	public static final ItemNamer defaultNamer = new NodeLabelFormatter(40);

	private LabelFormats()
	{
	}
}
