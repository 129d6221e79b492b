/*
 * Defines three button states numbered 0 to 2, with a copy-returning values() and a count().
 */
package unnamed;

/**
 * A class of symbols for different button/model states.
 */
public final class ButtonState extends LabeledEnum
{
	/**
	 * Serialization version identifier for these enum instances.
	 */
	private static final long serialVersionUID = 0x1;
	
	public static final ButtonState normal = new ButtonState(0x0, "Normal");
	public static final ButtonState highlighted = new ButtonState(0x1, "Highlighted");
	public static final ButtonState focused = new ButtonState(0x2, "Focused");
	
	/**
	 * Holds the states in numeric order; count() and values() both read this array.
	 */
	private static final ButtonState[] all = {ButtonState.normal, ButtonState.highlighted, ButtonState.focused};
	
	public ButtonState(int nr, String dscr)
	{
		super(nr, dscr);
	}
	
	public static ButtonState[] values()
	{
		// Returns a copy, so changes made by callers never reach the private array.
		return all.clone();
	}
	
	public static int count()
	{
		// Always 3 for the states declared above.
		return all.length;
	}
}
