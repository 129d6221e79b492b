/*
 * Transparent holder of one property item's content, named after the item. With showTitle the
 * title is shown as a label above the content.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ItemComponent extends JPanel
{
	private static final long serialVersionUID = 1L;

	public ItemComponent(JComponent content, String title, boolean showTitle)
	{
		super(new BorderLayout());
		setOpaque(false);
		setName(title);
		if (showTitle)
			add(new JLabel(title), BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}
}
