/*
 * When a tabbed panel shows its tab drop-down button: never, always, or only while the tabs overflow.
 */
package unnamed;

public final class ToolbarMode extends LabeledEnum {
	private static final long serialVersionUID = 1L;

	public static final ToolbarMode NONE = new ToolbarMode(0, "None");
	public static final ToolbarMode ALWAYS = new ToolbarMode(1, "Always");
	public static final ToolbarMode WHEN_NEEDED = new ToolbarMode(2, "When Needed");

	private ToolbarMode(int index, String label) {
		super(index, label);
	}
}
