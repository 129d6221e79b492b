/*
 * Panel that fills its background when painted, the default, and is transparent otherwise.
 */
package unnamed;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class ThemedPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	public ThemedPanel()
	{
		setPainted(true);
	}

	public ThemedPanel(LayoutManager layout)
	{
		super(layout);
		setPainted(true);
	}

	public void setPainted(boolean painted)
	{
		setOpaque(painted);
		repaint();
	}
}
