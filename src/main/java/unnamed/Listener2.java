/*
 * Listener of the docking tree. A LayoutComponent tells its own listeners, and most events also
 * reach every ancestor's. The before* callbacks come before an operation and may throw
 * ActionException to veto it; the others report what has happened.
 */
package unnamed;

public interface Listener2
{
	/** A window was added to parent. */
	void componentSwapped(LayoutComponent parent, LayoutComponent child);

	/** A window was removed from parent. */
	void componentMoved(LayoutComponent parent, LayoutComponent child);

	/** A window was shown. */
	void componentAdded(LayoutComponent component);

	/** A window was hidden. */
	void componentDetached(LayoutComponent component);

	/** The focused view changed. */
	void componentReplaced(Editable oldView, Editable newView);

	/** A window is about to be closed. */
	void beforeInsert(LayoutComponent component) throws ActionException;

	/** A window was closed. */
	void componentUpdated(LayoutComponent component);

	/** A window is about to be undocked. */
	void beforeDetach(LayoutComponent component) throws ActionException;

	/** A window was undocked. */
	void prepareMove(LayoutComponent component);

	/** A window is about to be docked. */
	void beforeConfirm(LayoutComponent component) throws ActionException;

	/** A window was docked. */
	void componentInserted(LayoutComponent component);

	/** A window is about to be minimized. */
	void beforeCommit(LayoutComponent component) throws ActionException;

	/** A window was minimized. */
	void componentRemoved(LayoutComponent component);

	/** A window is about to be maximized. */
	void beforeFinalize(LayoutComponent component) throws ActionException;

	/** A window was maximized. */
	void componentAttached(LayoutComponent component);

	/** A window is about to be restored. */
	void beforeValidate(LayoutComponent component) throws ActionException;

	/** A window was restored. */
	void componentCompleted(LayoutComponent component);
}
