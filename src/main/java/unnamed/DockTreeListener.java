/*
 * Listener of the docking tree. A LayoutComponent tells its own listeners, and most events also
 * reach every ancestor's. The *ing callbacks come before an operation and may throw
 * ActionException to veto it; the others report what has happened.
 */
package unnamed;

public interface DockTreeListener
{
	/** A window was added to parent. */
	void windowAdded(LayoutComponent parent, LayoutComponent child);

	/** A window was removed from parent. */
	void windowRemoved(LayoutComponent parent, LayoutComponent child);

	/** A window was shown. */
	void windowShown(LayoutComponent component);

	/** A window was hidden. */
	void windowHidden(LayoutComponent component);

	/** The focused view changed. */
	void viewFocusChanged(Editable oldView, Editable newView);

	/** A window is about to be closed. */
	void windowClosing(LayoutComponent component) throws ActionException;

	/** A window was closed. */
	void windowClosed(LayoutComponent component);

	/** A window is about to be undocked. */
	void windowUndocking(LayoutComponent component) throws ActionException;

	/** A window was undocked. */
	void windowUndocked(LayoutComponent component);

	/** A window is about to be docked. */
	void windowDocking(LayoutComponent component) throws ActionException;

	/** A window was docked. */
	void windowDocked(LayoutComponent component);

	/** A window is about to be minimized. */
	void windowMinimizing(LayoutComponent component) throws ActionException;

	/** A window was minimized. */
	void windowMinimized(LayoutComponent component);

	/** A window is about to be maximized. */
	void windowMaximizing(LayoutComponent component) throws ActionException;

	/** A window was maximized. */
	void windowMaximized(LayoutComponent component);

	/** A window is about to be restored. */
	void windowRestoring(LayoutComponent component) throws ActionException;

	/** A window was restored. */
	void windowRestored(LayoutComponent component);
}
