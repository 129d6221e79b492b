/*
 * Singleton "Restore" action: puts a minimized component back at its place in the layout, or
 * restores the maximized tab window that holds a component. The docking root runs it on a double
 * click on a window in a minimized-window bar.
 */
package unnamed;

import java.io.ObjectStreamException;

import javax.swing.Icon;

public final class EditorClickAction extends WindowAction {
	private static final long serialVersionUID = 1L;

	public static final EditorClickAction INSTANCE = new EditorClickAction();

	private static final Icon icon = new SizedIcon(10, 10);

	private EditorClickAction() {}

	public String getLabel() {
		return "Restore";
	}

	public Icon getIcon() {
		return icon;
	}

	public boolean isEnabled(LayoutComponent component) {
		return findTarget(component) != null;
	}

	public void perform(LayoutComponent component) {
		LayoutComponent target = findTarget(component);
		if(target != null) {
			try {
				target.restore();
			} catch(ActionException e) {
			}
		}
	}

	/**
	 * The component itself when it is minimized or maximized, else its maximized tab window, else
	 * null.
	 */
	private static LayoutComponent findTarget(LayoutComponent component) {
		if(component == null)
			return null;
		if(component.isMinimized() || component.isMaximized())
			return component;
		FrameState state = DropTargets.tabWindowOf(component);
		return state != null && state.isMaximized() ? state : null;
	}

	public Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
