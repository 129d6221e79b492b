/*
 * The constant set that TsDescriptor chooses from. No constants are declared, so values
 * gives an empty array.
 */
package unnamed;

public final class ts extends LabeledEnum
{
	private static final long serialVersionUID = 1L;

	private static final ts[] all = {};

	private ts(int index, String label)
	{
		super(index, label);
	}

	public static ts[] values()
	{
		return all.clone();
	}
}
