/*
 * Settings of one tab-area button on its own node: the factory that makes the button (FACTORY_KEY;
 * a change makes the panel build a new button). Without a factory of its own the shared default
 * is used.
 */
package unnamed;

import javax.swing.AbstractButton;

public class ButtonKind {
	public static final PropertyAccessor FACTORY_KEY = TabModel.key("Button Factory", Settings.class);
	private static final String[] TOOLTIPS = {"First Tab", "Previous Tab", "Next Tab", "Last Tab", "Tab List"};

	private final TabModel.Node node;
	private final int index;

	ButtonKind(TabModel.Node container, int index) {
		this.node = new TabModel.Node(container);
		this.index = index;
	}

	/**
	 * This button's node, which is also its key in change maps.
	 */
	public DockNode key() {
		return node;
	}

	public Settings factory() {
		Settings factory = (Settings) node.valueOf(FACTORY_KEY);

		if (factory != null) {
			return factory;
		}

		switch (index) {
		case 0:
			return SharedInstances.getPrimary();
		case 1:
			return SharedInstances.getSecondary();
		case 2:
			return SharedInstances.getTertiary();
		case 3:
			return SharedInstances.getQuaternary();
		default:
			return SharedInstances.getQuinary();
		}
	}

	/**
	 * Gives the button its tooltip, and a blank icon if it has none, and returns it.
	 */
	public AbstractButton apply(AbstractButton button) {
		button.setToolTipText(TOOLTIPS[index]);

		if (button.getIcon() == null) {
			button.setIcon(new SizedIcon(10, 10));
		}

		return button;
	}
}
