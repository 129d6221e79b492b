/*
 * A copy of the look-and-feel's label font, or plain 12-point Dialog when the look and feel has
 * none. Styled variants come from the inherited deriveFont.
 */
package unnamed;

import java.awt.Font;

import javax.swing.UIManager;

public class DefaultFont extends Font
{
	private static final long serialVersionUID = 1L;

	public DefaultFont()
	{
		super(lookAndFeelFont());
	}

	private static Font lookAndFeelFont()
	{
		Font font = UIManager.getFont("Label.font");
		return font != null ? font : new Font("Dialog", Font.PLAIN, 12);
	}
}
