/*
 * Runs the docking tree's structural changes and moves keyboard focus into windows. execute runs
 * the work at once, in the caller's thread, so that callers see its result when it returns.
 */
package unnamed;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

public final class EventDispatcher
{
	private static final EventDispatcher instance = new EventDispatcher();

	private EventDispatcher()
	{
	}

	public static EventDispatcher getInstance()
	{
		return instance;
	}

	public void execute(Runnable work)
	{
		work.run();
	}

	/**
	 * Gives the deepest view of the window keyboard focus.
	 */
	public static void activate(LayoutComponent component)
	{
		if(component != null)
			component.focusDeepest();
	}

	/**
	 * After a tab was shown: moves focus into its window when the strip that shows it held focus.
	 */
	public static void dispatchAdded(LayoutComponent component)
	{
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		LayoutComponent strip = component == null ? null : component.getParentNode();
		if(owner != null && strip != null && SwingUtilities.isDescendingFrom(owner, strip)
				&& !SwingUtilities.isDescendingFrom(owner, component))
			component.focusDeepest();
	}
}
