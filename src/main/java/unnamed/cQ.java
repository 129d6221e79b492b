/*
 * The constant set that CQProperty chooses from. No constants are declared, so getValues
 * gives an empty array.
 */
package unnamed;

public final class cQ extends LabeledEnum
{
	private static final long serialVersionUID = 1L;

	private static final cQ[] all = {};

	private cQ(int index, String label)
	{
		super(index, label);
	}

	public static cQ[] getValues()
	{
		return all.clone();
	}
}
