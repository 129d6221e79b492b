/*
 * When a tabbed panel shows its tab drop-down button: never, always, or only while the tabs overflow.
 */
package unnamed;

public final class TabDropDownMode extends LabeledEnum {
	private static final long serialVersionUID = 1L;

	public static final TabDropDownMode NONE = new TabDropDownMode(0, "None");
	public static final TabDropDownMode ALWAYS = new TabDropDownMode(1, "Always");
	public static final TabDropDownMode WHEN_NEEDED = new TabDropDownMode(2, "When Needed");

	private TabDropDownMode(int index, String label) {
		super(index, label);
	}
}
