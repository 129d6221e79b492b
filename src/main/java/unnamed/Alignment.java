/*
 * Alignment of tabs along the strip; STRETCH makes them fill the strip's length.
 */
package unnamed;

public final class Alignment extends LabeledEnum {
	private static final long serialVersionUID = 1L;

	public static final Alignment STRETCH = new Alignment(0, "Stretch");

	private Alignment(int index, String label) {
		super(index, label);
	}
}
