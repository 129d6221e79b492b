/*
 * Size arithmetic: a shared zero size and the size left inside insets.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Insets;

public final class SizeUtil
{
	/**
	 * 0 by 0, shared; never change it.
	 */
	public static final Dimension ZERO = new Dimension(0, 0);

	private SizeUtil()
	{
	}

	/**
	 * A new size with the insets taken away; it may come out negative.
	 */
	public static Dimension subtractInsets(Dimension d, Insets i)
	{
		return new Dimension(d.width - i.left - i.right, d.height - i.top - i.bottom);
	}
}
