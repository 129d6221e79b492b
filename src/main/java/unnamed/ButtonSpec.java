/*
 * One title-bar button: the source that finds the button's settings node in a style node.
 */
package unnamed;

public abstract class ButtonSpec {
	private final ModelSource source;

	public ButtonSpec(ModelSource source) {
		this.source = source;
	}

	public ModelSource getSource() {
		return source;
	}
}
