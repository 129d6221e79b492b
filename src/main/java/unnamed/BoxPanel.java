/*
 * Transparent panel that holds one content component in the centre of a BorderLayout, with room
 * for more components on its sides. setContent swaps the content.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class BoxPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private Component content;

	public BoxPanel()
	{
		this(new BorderLayout());
	}

	public BoxPanel(LayoutManager layout)
	{
		super(layout);
		// Transparent, so that it may lie over other components as a glass pane.
		setOpaque(false);
	}

	public BoxPanel(Component content)
	{
		this();
		setContent(content);
	}

	public BoxPanel(Border border, Component content)
	{
		this(content);
		setBorder(border);
	}

	public BoxPanel(Border border, Component content, Component south)
	{
		this(border, content);
		add(south, BorderLayout.SOUTH);
	}

	/**
	 * Replaces the component in the centre; null leaves it empty.
	 */
	public void setContent(Component c)
	{
		if (content != null)
			remove(content);
		content = c;
		if (c != null)
			add(c, BorderLayout.CENTER);
		revalidate();
		repaint();
	}
}
