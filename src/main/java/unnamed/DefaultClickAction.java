/*
 * Singleton "Close" action: removes a component that may be closed from the layout. MouseBinding
 * binds it to the middle button by default.
 */
package unnamed;

import java.io.ObjectStreamException;

import javax.swing.Icon;

public final class DefaultClickAction extends WindowAction {
	private static final long serialVersionUID = 1L;

	public static final DefaultClickAction INSTANCE = new DefaultClickAction();

	private static final Icon icon = new SizedIcon(10, 10);

	private DefaultClickAction() {}

	public String getLabel() {
		return "Close";
	}

	public Icon getIcon() {
		return icon;
	}

	public boolean isEnabled(LayoutComponent component) {
		return component != null && component.canClose();
	}

	public void perform(LayoutComponent component) {
		if(isEnabled(component)) {
			try {
				component.close();
			} catch(ActionException e) {
			}
		}
	}

	public Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
