/*
 * What a layout reader knows about the stream: its version, whether it carries settings, and
 * whether to apply them rather than read past them.
 */
package unnamed;

public class ReadContext
{
	private final int version;
	private final boolean hasSettings;
	private final boolean loadSettings;

	public ReadContext(int version, boolean hasSettings, boolean loadSettings)
	{
		this.version = version;
		this.hasSettings = hasSettings;
		this.loadSettings = loadSettings;
	}

	public int getVersion()
	{
		return version;
	}

	public boolean hasSettings()
	{
		return hasSettings;
	}

	public boolean loadSettings()
	{
		return loadSettings;
	}
}
