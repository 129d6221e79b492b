/*
 * Singleton "Focus" action: gives keyboard focus to the deepest view of a component. The docking
 * root runs it on a left-button press.
 */
package unnamed;

import java.io.ObjectStreamException;

import javax.swing.Icon;

public final class PressAction extends WindowAction {
	private static final long serialVersionUID = 1L;

	public static final PressAction INSTANCE = new PressAction();

	private PressAction() {}

	public String getLabel() {
		return "Focus";
	}

	public Icon getIcon() {
		return null;
	}

	public boolean isEnabled(LayoutComponent component) {
		return component != null;
	}

	public void perform(LayoutComponent component) {
		if(isEnabled(component))
			component.focusDeepest();
	}

	public Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
