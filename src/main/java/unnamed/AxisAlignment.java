/*
 * Fixed set of five alignment constants, each holding an int code and a label, with predefined
 * horizontal and vertical groupings.
 */
package unnamed;

public final class AxisAlignment extends LabeledEnum
{
	private static final long serialVersionUID = 4945539895437047593L;

	public static final AxisAlignment LEFT = new AxisAlignment(0, "Left");
	public static final AxisAlignment CENTER = new AxisAlignment(1, "Center");
	public static final AxisAlignment RIGHT = new AxisAlignment(2, "Right");
	public static final AxisAlignment TOP = new AxisAlignment(3, "Top");
	public static final AxisAlignment BOTTOM = new AxisAlignment(4, "Bottom");

	public static final AxisAlignment[] ALL =
	{ LEFT, CENTER, RIGHT, TOP, BOTTOM };
	public static final AxisAlignment[] HORIZONTAL =
	{ LEFT, CENTER, RIGHT };
	/**
	 * CENTER belongs to both HORIZONTAL and VERTICAL.
	 */
	public static final AxisAlignment[] VERTICAL =
	{ TOP, CENTER, BOTTOM };

	private AxisAlignment(int value, String label)
	{
		super(value, label);
	}

	public static AxisAlignment[] horizontalValues()
	{
		// Returns a copy, so a caller writing into the array leaves the shared HORIZONTAL
		// untouched.
		return HORIZONTAL.clone();
	}

	public static AxisAlignment[] verticalValues()
	{
		return VERTICAL.clone();
	}
}
