/*
 * What a tab strip does when its tabs do not fit: scroll them (ENABLED) or squeeze them into the room (WRAP).
 */
package unnamed;

public final class ExpandMode extends LabeledEnum {
	private static final long serialVersionUID = 1L;

	public static final ExpandMode ENABLED = new ExpandMode(0, "Scroll");
	public static final ExpandMode WRAP = new ExpandMode(1, "Wrap");

	private ExpandMode(int index, String label) {
		super(index, label);
	}
}
