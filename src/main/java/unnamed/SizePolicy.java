/*
 * Size information for a held component: the padding added around its sizes.
 */
package unnamed;

import java.awt.Insets;

public class SizePolicy
{
	private Insets insets;

	public SizePolicy(Insets insets)
	{
		this.insets = insets;
	}

	public Insets getInsets()
	{
		return insets;
	}
}
