/*
 * Reads the view-state block of layouts stored before version 3: the settings every node of the
 * root inherits. Without a root the block is read past.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;

public final class ViewStateIO
{
	private ViewStateIO()
	{
	}

	public static void read(ObjectInputStream in, DragSupport view) throws IOException
	{
		if(view != null)
			view.getOptions().getLayoutSettings().getProperties().readState(in);
		else
			DockState.skip(in);
	}
}
