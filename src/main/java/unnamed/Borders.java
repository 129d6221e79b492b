/*
 * Shared empty borders: 15 pixels on every side round a dialog's button row, and 10 pixels round
 * a dialog's content.
 */
package unnamed;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public final class Borders
{
	public static final Border EMPTY_15 = new EmptyBorder(15, 15, 15, 15);
	public static final Border EMPTY_FRAME = new EmptyBorder(10, 10, 10, 10);

	private Borders()
	{
	}
}
