/*
 * Implements every Listener2 callback as an empty method, so a subclass overrides only the events
 * it cares about. The check methods never throw CloseException. By default every add, remove,
 * move, finalize, commit and validate check therefore passes, and the notifications after a change
 * are ignored.
 */
package unnamed;

/**
	A Listener2 whose methods do nothing.
 */
public class NoOpListener implements Listener2 {
	public void componentAdded( LayoutComponent child ) {}
	public void componentRemoved( LayoutComponent child ) {}
	public void componentReplaced(Editable oldChild, Editable newChild) {}
	public void componentMoved( LayoutComponent child, LayoutComponent newParent ) {}
	public void componentSwapped(LayoutComponent child1, LayoutComponent child2) {}
	/**
	 * Declaring the exception leaves overriding checks free to veto an operation by throwing
	 * CloseException.
	 */
	public void beforeConfirm( LayoutComponent child ) throws CloseException {}
	public void componentAttached( LayoutComponent child ) {}
	public void beforeDetach( LayoutComponent child ) throws CloseException  {}
	public void componentDetached( LayoutComponent child ) {}
	public void beforeInsert( LayoutComponent target ) throws CloseException  {}
	public void componentUpdated( LayoutComponent child ) {}
	public void componentCompleted( LayoutComponent child ) {}
	public void componentInserted( LayoutComponent child ) {}
	public void prepareMove( LayoutComponent child ) {}
	public void beforeFinalize( LayoutComponent child ) throws CloseException {}
	public void beforeCommit( LayoutComponent child ) throws CloseException {}
	public void beforeValidate( LayoutComponent child ) throws CloseException {}
}
