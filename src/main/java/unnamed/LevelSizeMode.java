/*
 * The size modes of one level of tabs in a tab look, equal and individual, numbered 0 and 1,
 * with a values() lookup.
 */
package unnamed;

public final class LevelSizeMode extends LabeledEnum
{
	private static final long serialVersionUID = 5570620861429391549L;

	public static final LevelSizeMode equalSize = new LevelSizeMode(0, "Equal Size");
	public static final LevelSizeMode individualSize = new LevelSizeMode(1, "Individual Size");
	
	public static final LevelSizeMode[] all = {equalSize, individualSize};
	
	private LevelSizeMode(int nr, String dscr)
	{
		super(nr, dscr);
	}
	
	public static LevelSizeMode[] values()
	{
		// Hands out a copy, so callers cannot reorder or replace entries in the shared array.
		return all.clone();
	}
}
