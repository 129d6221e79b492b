/*
 * Options of a docking action; DEFAULT is the plain form.
 */
package unnamed;

public final class ActionOption extends LabeledEnum {
	private static final long serialVersionUID = 1L;

	public static final ActionOption DEFAULT = new ActionOption(0, "Default");

	private ActionOption(int index, String label) {
		super(index, label);
	}
}
