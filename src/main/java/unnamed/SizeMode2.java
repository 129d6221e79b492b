/*
 * Defines the two size-mode symbols, equal and individual, numbered 0 and 1, with a values()
 * lookup.
 */
package unnamed;

public final class SizeMode2 extends LabeledEnum
{
	private static final long serialVersionUID = 5570620861429391549L;

	public static final SizeMode2 equalSize = new SizeMode2(0, "Equal Size");
	public static final SizeMode2 individualSize = new SizeMode2(1, "Individual Size");
	
	public static final SizeMode2[] all = {equalSize, individualSize};
	
	private SizeMode2(int nr, String dscr)
	{
		super(nr, dscr);
	}
	
	public static SizeMode2[] values()
	{
		// Hands out a copy, so callers cannot reorder or replace entries in the shared array.
		return all.clone();
	}
}
