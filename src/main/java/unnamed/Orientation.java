/*
 * The four sides TOP, RIGHT, BOTTOM and LEFT (indexes 0 to 3), and the line orientations
 * HORIZONTAL, VERTICAL and LEADING (a row packed from the leading edge). Top and bottom lie
 * horizontally, left and right vertically.
 */
package unnamed;

public final class Orientation extends LabeledEnum
{
	private static final long serialVersionUID = 1L;

	public static final Orientation TOP = new Orientation(0, "Top");
	public static final Orientation RIGHT = new Orientation(1, "Right");
	public static final Orientation BOTTOM = new Orientation(2, "Bottom");
	public static final Orientation LEFT = new Orientation(3, "Left");

	public static final Orientation HORIZONTAL = new Orientation(4, "Horizontal");
	public static final Orientation VERTICAL = new Orientation(5, "Vertical");
	public static final Orientation LEADING = new Orientation(6, "Leading");

	/**
	 * The sides in index order.
	 */
	public static final Orientation[] ORIENTATIONS = {TOP, RIGHT, BOTTOM, LEFT};

	private Orientation(int index, String label)
	{
		super(index, label);
	}

	public static Orientation[] values()
	{
		// A copy, so callers cannot change the shared array.
		return ORIENTATIONS.clone();
	}

	public boolean isVertical()
	{
		return this == LEFT || this == RIGHT || this == VERTICAL;
	}

	public boolean isHorizontal()
	{
		return !isVertical();
	}

	/**
	 * True for LEFT and RIGHT, the sides on which a strip's order runs reversed.
	 */
	public boolean isReversed()
	{
		return this == LEFT || this == RIGHT;
	}

	public Orientation getAlignment()
	{
		return isVertical() ? VERTICAL : HORIZONTAL;
	}

	public boolean isEmpty()
	{
		return false;
	}
}
