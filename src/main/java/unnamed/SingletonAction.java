/*
 * The title bars' shared "Dock" action: its label and enabled state come from
 * ActionDelegate.DELEGATE, and its perform docks the given component back. readResolve makes
 * deserialization return INSTANCE.
 */
package unnamed;

import java.io.ObjectStreamException;

import javax.swing.Icon;

public class SingletonAction extends WindowAction {
	private static final long serialVersionUID = 1L;

	public static final SingletonAction INSTANCE = new SingletonAction();
	
	private static final Icon icon = new SizedIcon(10, 10);

	private SingletonAction() {}
	
	public Icon getIcon() {
		return icon;
	}
	
	public String getLabel() {
		return ActionDelegate.DELEGATE.getLabel();
	}
	
	public boolean isEnabled(LayoutComponent context) {
		return ActionDelegate.DELEGATE.isEnabled(context);
	}
	
	public void perform(LayoutComponent context) {
		if(isEnabled(context)) {
			try {
				// An ActionException from dock is swallowed, so perform never reports
				// failure to its caller.
				context.dock();
			} catch(ActionException vex) {
				
			}
		}
	}
	
	public Object readResolve() throws ObjectStreamException {
		return INSTANCE;
	}
}
