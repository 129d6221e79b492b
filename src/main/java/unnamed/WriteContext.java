/*
 * What a layout writer puts in the stream: whether the nodes' settings go with the layout.
 */
package unnamed;

public class WriteContext
{
	private final boolean includesSettings;

	public WriteContext(boolean includesSettings)
	{
		this.includesSettings = includesSettings;
	}

	public boolean includesSettings()
	{
		return includesSettings;
	}
}
