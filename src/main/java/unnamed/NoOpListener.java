/*
 * Implements every Listener callback as an empty method, so a subclass overrides only the events
 * it cares about. The check methods never throw CloseException. By default every add, remove,
 * move, finalize, commit and validate check therefore passes, and the notifications after a change
 * are ignored.
 */
package unnamed;

/**
	A Listener whose methods do nothing.
 */
public class NoOpListener implements Listener {
	public void added( LayoutComponent child ) {}
	public void removed( LayoutComponent child ) {}
	public void replaced(Editable oldChild, Editable newChild) {}
	public void moved( LayoutComponent child, LayoutComponent newParent ) {}
	public void swapped(LayoutComponent child1, LayoutComponent child2) {}
	/**
	 * Declaring the exception leaves overriding checks free to veto an operation by throwing
	 * CloseException.
	 */
	public void checkAdd( LayoutComponent child ) throws CloseException {}
	public void attached( LayoutComponent child ) {}
	public void checkRemove( LayoutComponent child ) throws CloseException  {}
	public void detached( LayoutComponent child ) {}
	public void checkMove( LayoutComponent target ) throws CloseException  {}
	public void updated( LayoutComponent child ) {}
	public void changed( LayoutComponent child ) {}
	public void committed( LayoutComponent child ) {}
	public void detaching( LayoutComponent child ) {}
	public void checkFinalize( LayoutComponent child ) throws CloseException {}
	public void checkCommit( LayoutComponent child ) throws CloseException {}
	public void checkValidate( LayoutComponent child ) throws CloseException {}
}
