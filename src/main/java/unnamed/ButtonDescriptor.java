/*
 * Reads one title-bar button's settings node: the action the button runs and the factory that
 * creates the button; icon and tooltip are the action's. A change of the factory makes the title
 * bar build the button again.
 */
package unnamed;

import javax.swing.Icon;

public class ButtonDescriptor {
	private static final PropertyGroup GROUP = new PropertyGroup("Title Bar Button", "One button of a view's title bar.");

	public static final PropertyAccessor FACTORY_KEY = new DelegatedProperty(GROUP, "Factory", Settings.class,
			"Creates the button.", Accessors.DEFAULT);
	private static final DelegatedProperty ACTION_KEY = new DelegatedProperty(GROUP, "Action", WindowAction.class,
			"Action run by the button.", Accessors.DEFAULT);

	private final DockNode node;

	public ButtonDescriptor(DockNode node) {
		this.node = node;
	}

	/**
	 * A new settings node for a button that runs the action and is made by the factory.
	 */
	public static DockState createNode(WindowAction action, Settings factory) {
		DockState node = new DockState(GROUP);
		ACTION_KEY.setValue(node, action);
		FACTORY_KEY.setValue(node, factory);
		return node;
	}

	public WindowAction getAction() {
		return (WindowAction)ACTION_KEY.getValue(node);
	}

	public Settings getFactory() {
		return (Settings)FACTORY_KEY.getValue(node);
	}

	public Icon getIcon() {
		return getAction() == null ? null : getAction().getIcon();
	}

	public String getTooltip() {
		return getAction() == null ? null : getAction().getLabel();
	}

	/**
	 * A button is shown only when it has an action to run.
	 */
	public boolean isVisible() {
		return getAction() != null;
	}

	/**
	 * The settings node, which keys this button's changes in a change map.
	 */
	public Object getKey() {
		return node;
	}
}
