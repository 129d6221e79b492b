/*
 * Swing base of the docking windows: a panel that shows one view component filling it.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class ComponentBase extends JPanel
{
	private static final long serialVersionUID = 1L;

	public ComponentBase()
	{
		super(new BorderLayout());
	}

	/**
	 * Replaces what this panel shows with view; null shows nothing.
	 */
	public void setView(JComponent view)
	{
		removeAll();
		if(view != null)
			add(view, BorderLayout.CENTER);
		revalidate();
		repaint();
	}
}
