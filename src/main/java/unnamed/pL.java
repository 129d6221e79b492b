/*
 * The constant set that PLProperty chooses from. No constants are declared, so getValues
 * gives an empty array.
 */
package unnamed;

public final class pL extends LabeledEnum
{
	private static final long serialVersionUID = 1L;

	private static final pL[] all = {};

	private pL(int index, String label)
	{
		super(index, label);
	}

	public static pL[] getValues()
	{
		return all.clone();
	}
}
