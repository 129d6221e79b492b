/*
 * Fixed set of five alignment constants, each holding an int code and a label, with predefined
 * horizontal and vertical groupings.
 */
package unnamed;

public final class Alignment2 extends LabeledEnum
{
	private static final long serialVersionUID = 4945539895437047593L;

	public static final Alignment2 LEFT = new Alignment2(0, "Left");
	public static final Alignment2 CENTER = new Alignment2(1, "Center");
	public static final Alignment2 RIGHT = new Alignment2(2, "Right");
	public static final Alignment2 TOP = new Alignment2(3, "Top");
	public static final Alignment2 BOTTOM = new Alignment2(4, "Bottom");

	public static final Alignment2[] ALL =
	{ LEFT, CENTER, RIGHT, TOP, BOTTOM };
	public static final Alignment2[] HORIZONTAL =
	{ LEFT, CENTER, RIGHT };
	/**
	 * CENTER belongs to both HORIZONTAL and VERTICAL.
	 */
	public static final Alignment2[] VERTICAL =
	{ TOP, CENTER, BOTTOM };

	private Alignment2(int value, String label)
	{
		super(value, label);
	}

	public static Alignment2[] horizontalValues()
	{
		// Returns a copy, so a caller writing into the array leaves the shared HORIZONTAL
		// untouched.
		return (Alignment2[]) HORIZONTAL.clone();
	}

	public static Alignment2[] verticalValues()
	{
		return (Alignment2[]) VERTICAL.clone();
	}
}
