/*
 * How tabs are sized along the strip: all as long as the longest (FIXED) or each by its own content (STRETCH).
 */
package unnamed;

public final class SizeMode extends LabeledEnum {
	private static final long serialVersionUID = 1L;

	public static final SizeMode FIXED = new SizeMode(0, "Fixed");
	public static final SizeMode STRETCH = new SizeMode(1, "Stretch");

	private SizeMode(int index, String label) {
		super(index, label);
	}
}
