/*
 * Singleton "Dock" action: puts a component that floats in its own window back into the main
 * layout. SingletonAction takes its label and enabled state from DELEGATE.
 */
package unnamed;

import java.io.ObjectStreamException;

import javax.swing.Icon;

public final class ActionDelegate extends WindowAction {
	private static final long serialVersionUID = 1L;

	public static final ActionDelegate DELEGATE = new ActionDelegate();

	private static final Icon icon = new SizedIcon(10, 10);

	private ActionDelegate() {}

	public String getLabel() {
		return "Dock";
	}

	public Icon getIcon() {
		return icon;
	}

	public boolean isEnabled(LayoutComponent component) {
		return component != null && component.isFloating();
	}

	public void perform(LayoutComponent component) {
		if(isEnabled(component))
			component.performDock();
	}

	public Object readResolve() throws ObjectStreamException {
		return DELEGATE;
	}
}
