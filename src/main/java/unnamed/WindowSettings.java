/*
 * The demo's confirmation listener on the docking roots. When confirmClose is set it asks before a
 * window closes; when confirmDock is set it asks before a window is undocked or docked. Any answer
 * other than Ok vetoes the operation with a CloseException. Both flags start off.
 */
package unnamed;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

public class WindowSettings extends NoOpListener {
	private final RootWindow owner;
	private boolean confirmClose;
	private boolean confirmDock;

	public WindowSettings(RootWindow owner) {
		this.owner = owner;
	}

	public void setConfirmClose(boolean confirm) {
		confirmClose = confirm;
	}

	public boolean isConfirmClose() {
		return confirmClose;
	}

	public void setConfirmDock(boolean confirm) {
		confirmDock = confirm;
	}

	public boolean isConfirmDock() {
		return confirmDock;
	}

	/**
	 * Fired before a window closes.
	 */
	public void windowClosing(LayoutComponent c) throws CloseException {
		if(confirmClose)
			confirm("Close Window", "Close window '" + c.getDisplayName() + "'?");
	}

	/**
	 * Fired before a window is undocked into a floating window.
	 */
	public void windowUndocking(LayoutComponent c) throws CloseException {
		if(confirmDock)
			confirm("Undock Window", "Undock window '" + c.getDisplayName() + "'?");
	}

	/**
	 * Fired before a floating window is docked back.
	 */
	public void windowDocking(LayoutComponent c) throws CloseException {
		if(confirmDock)
			confirm("Dock Window", "Dock window '" + c.getDisplayName() + "'?");
	}

	private void confirm(String title, String question) throws CloseException {
		JLabel label = new JLabel(question);
		label.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Ok is button 0; Cancel and closing the dialog veto.
		if(ButtonDialog.createOkCancel(owner, title, label).showDialog() != 0)
			throw new CloseException();
	}
}
