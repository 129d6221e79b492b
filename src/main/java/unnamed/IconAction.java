/*
 * Maximize/restore toggle with a given icon: maximizes the tab window that holds a component, or
 * restores it when it is already the maximized one. The docking root runs one on a left double
 * click.
 */
package unnamed;

import javax.swing.Icon;

public class IconAction extends WindowAction {
	private static final long serialVersionUID = 1L;

	private final Icon icon;

	/**
	 * value and option pick the plain form (NullValue.INSTANCE, ActionOption.DEFAULT), the only
	 * one there is.
	 */
	public IconAction(Icon icon, NullValue value, ActionOption option) {
		this.icon = icon;
	}

	public String getLabel() {
		return "Maximize";
	}

	public Icon getIcon() {
		return icon;
	}

	public boolean isEnabled(LayoutComponent component) {
		FrameState state = component == null ? null : DropTargets.tabWindowOf(component);
		return state != null
				&& (state.isMaximized() || MaximizeAction.INSTANCE.isEnabled(component));
	}

	public void perform(LayoutComponent component) {
		// Checked first because MaximizeAction.perform does not test component.canMaximize().
		if(!isEnabled(component))
			return;
		FrameState state = DropTargets.tabWindowOf(component);
		if(!state.isMaximized()) {
			MaximizeAction.INSTANCE.perform(component);
			return;
		}
		try {
			state.restore();
		} catch(ActionException e) {
		}
	}
}
