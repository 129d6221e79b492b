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

	public ButtonKind firstTab() {
		return kinds[0];
	}

	public ButtonKind previousTab() {
		return kinds[1];
	}

	public ButtonKind nextTab() {
		return kinds[2];
	}

	public ButtonKind lastTab() {
		return kinds[3];
	}

	public ButtonKind tabList() {
		return kinds[4];
	}
}
