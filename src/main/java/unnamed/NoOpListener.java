/*
 * Implements every DockTreeListener callback as an empty method, so a subclass overrides only the events
 * it cares about. The check methods never throw CloseException. By default every closing, undocking,
 * docking, minimizing, maximizing and restoring check therefore passes, and the notifications after a
 * change are ignored.
 */
package unnamed;

/**
	A DockTreeListener whose methods do nothing.
 */
public class NoOpListener implements DockTreeListener {
	public void windowShown( LayoutComponent child ) {}
	public void windowMinimized( LayoutComponent child ) {}
	public void viewFocusChanged(Editable oldChild, Editable newChild) {}
	public void windowRemoved( LayoutComponent parent, LayoutComponent child ) {}
	public void windowAdded(LayoutComponent parent, LayoutComponent child) {}
	/**
	 * Declaring the exception leaves overriding checks free to veto an operation by throwing
	 * CloseException.
	 */
	public void windowDocking( LayoutComponent child ) throws CloseException {}
	public void windowMaximized( LayoutComponent child ) {}
	public void windowUndocking( LayoutComponent child ) throws CloseException  {}
	public void windowHidden( LayoutComponent child ) {}
	public void windowClosing( LayoutComponent target ) throws CloseException  {}
	public void windowClosed( LayoutComponent child ) {}
	public void windowRestored( LayoutComponent child ) {}
	public void windowDocked( LayoutComponent child ) {}
	public void windowUndocked( LayoutComponent child ) {}
	public void windowMaximizing( LayoutComponent child ) throws CloseException {}
	public void windowMinimizing( LayoutComponent child ) throws CloseException {}
	public void windowRestoring( LayoutComponent child ) throws CloseException {}
}
