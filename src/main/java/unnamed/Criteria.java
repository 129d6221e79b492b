/*
 * Rule for showing a tabbed panel's tab area.
 */
package unnamed;

public final class Criteria extends LabeledEnum {
	private static final long serialVersionUID = 1L;

	public static final Criteria ALWAYS = new Criteria(0, "Always");
	public static final Criteria NEVER = new Criteria(1, "Never");
	public static final Criteria WHEN_MULTIPLE = new Criteria(2, "When Multiple");
	public static final Criteria WHEN_ANY = new Criteria(3, "When Any");
	public static final Criteria SELECTED = new Criteria(4, "Selected");

	/**
	 * Private in a final class, so only the code inside Criteria can create instances. Each
	 * constant passes its declaration position, from 0 for ALWAYS to 4 for SELECTED, along with
	 * its display label.
	 */
	private Criteria(int index, String label) {
		super(index, label);
	}
}
