/*
 * Tells whether a component is worth repainting now: only while it is showing. A hidden component
 * paints its current state anyway when it is shown.
 */
package unnamed;

import java.awt.Component;

public class RepaintHelper
{
	private Component component;

	public RepaintHelper(Component component)
	{
		this.component = component;
	}

	public boolean shouldRepaint()
	{
		return component.isShowing();
	}
}
