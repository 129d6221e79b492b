/*
 * A BorderLayout panel with its content in the centre. A ShadowStyle set on it paints the panel's
 * background, shadow included, behind the content; without one the panel paints as usual.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class BorderedPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private ShadowStyle style;

	public BorderedPanel() {
		super(new BorderLayout());
	}

	public BorderedPanel(Component content) {
		this();
		add(content, BorderLayout.CENTER);
	}

	protected BorderedPanel(LayoutManager layout) {
		super(layout);
	}

	public void setStyle(ShadowStyle style) {
		this.style = style;
		repaint();
	}

	/**
	 * The side and mirroring passed to the style when painting; a plain panel paints as TOP.
	 */
	protected Orientation getPaintOrientation() {
		return Orientation.TOP;
	}

	protected boolean isPaintMirrored() {
		return false;
	}

	protected void paintComponent(Graphics g) {
		if (style == null) {
			super.paintComponent(g);
		} else {
			style.paint(this, g, 0, 0, getWidth(), getHeight(), getPaintOrientation(), false, isPaintMirrored());
		}
	}
}
