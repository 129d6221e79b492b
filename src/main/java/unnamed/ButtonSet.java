/*
 * Settings of a tabbed panel's buttons: the four scroll buttons, in NavButtons order, and the tab
 * drop-down button.
 */
package unnamed;

public class ButtonSet {
	private final TabModel.Node node;
	private final ButtonKind[] kinds = new ButtonKind[5];

	ButtonSet(TabModel.Node container) {
		node = new TabModel.Node(container);

		for (int i = 0; i < kinds.length; i++) {
			kinds[i] = new ButtonKind(node, i);
		}
	}

	public ButtonKind first() {
		return kinds[0];
	}

	public ButtonKind second() {
		return kinds[1];
	}

	public ButtonKind third() {
		return kinds[2];
	}

	public ButtonKind fourth() {
		return kinds[3];
	}

	public ButtonKind extra() {
		return kinds[4];
	}
}
