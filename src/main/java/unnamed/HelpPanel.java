/*
 * Shows a help text read-only in a text area that takes no focus. The first flag wraps long lines
 * at word boundaries, the second draws a line round the panel. getTextArea hands out the text
 * area, so a caller can give the text its own background.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

public class HelpPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	private JTextArea text;

	public HelpPanel(boolean wrapLines, boolean bordered, String helpText)
	{
		super(new BorderLayout());
		setOpaque(false);
		text = new JTextArea(helpText);
		text.setEditable(false);
		text.setFocusable(false);
		text.setOpaque(false);
		text.setLineWrap(wrapLines);
		text.setWrapStyleWord(wrapLines);
		add(text, BorderLayout.CENTER);
		if (bordered)
			setBorder(new LineBorder(UIColors.getColor("controlShadow", Color.GRAY)));
	}

	public JComponent getTextArea()
	{
		return text;
	}
}
