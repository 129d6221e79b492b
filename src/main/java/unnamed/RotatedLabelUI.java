/*
 * Paints a JLabel's icon and text turned to one of four orientations, optionally mirrored. paint
 * lays the label out with the base layoutCL in the text's own reading frame, where width and
 * height are swapped for LEFT and RIGHT. It then applies an AffineTransform that maps that frame
 * onto the component, paints, and restores the transform. The layout rectangles are static, so
 * every instance shares them and each paint call resets them first.
 */
package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/** This class paints normal label text in a specific orientation. */
public class RotatedLabelUI extends BasicLabelUI 
{
	/**
	 * Shared by all instances; paint sets all four fields of each before layoutCL reads them.
	 */
	private static Rectangle iconRect = new Rectangle();
	private static Rectangle textRect = new Rectangle();
	private static Rectangle viewRect = new Rectangle();

	private Orientation orientation;
	private boolean reversed;

/**
	A default constructor that creates a normal label.
 */
	public RotatedLabelUI(Orientation orientation) 
	{
		this(orientation, false);
	}
/**
	A constructor that allows for mirroring the painted label.
 */
	public RotatedLabelUI(Orientation orientation, boolean reversed) 
	{
		this.orientation = orientation;
		this.reversed = reversed;
	}
/**
	Accessor for orientation.
 */
	public Orientation getOrientation() { return orientation; }
/**
	Mutator for orientation.
 */
	public void setOrientation(Orientation orientation) 
	{
		this.orientation = orientation;
	}
/**
	The paint method.
 */
	public void paint(Graphics g, JComponent c) 
	{
		JLabel label = (JLabel)c;
		String text = label.getText();
		Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();

		if (icon == null && text == null) return;

		FontMetrics fm = g.getFontMetrics();

		Insets insets = c.getInsets();
		viewRect.x = insets.left;
		viewRect.y = insets.top;

		if( orientation.isHorizontal() ) {
			viewRect.height = c.getHeight() - ( insets.top + insets.bottom );
			viewRect.width = c.getWidth() - ( insets.left + insets.right );
		}
		else {
			// For a vertical orientation the text runs along the component's height, so the layout
			// uses the height as its width; a 20x100 component with no insets gives a 100x20 view.
			viewRect.height = c.getWidth() - ( insets.top + insets.bottom );
			viewRect.width = c.getHeight() - ( insets.left + insets.right );
		}
		
		iconRect.x = iconRect.y = iconRect.width = iconRect.height = 0;
		textRect.x = textRect.y = textRect.width = textRect.height = 0;

		String clippedText = layoutCL(label, fm, text, icon, viewRect, iconRect, textRect);

		Graphics2D g2d = (Graphics2D)g;
		AffineTransform tr = g2d.getTransform();

		// shift flips the sign of one axis, which mirrors the chosen rotation: with shift 1 the
		// RIGHT matrix maps a layout point (x, y) to (width - y, x), so the text runs downward
		// from the top right, and with shift -1 it maps to (y, x).
		int shift = reversed ? -1 : 1;
		
		// when reversed, each of these transforms is mirrored as well
		g2d.transform( 
			(orientation == Orientation.TOP) ? 
				new AffineTransform( 1, 0, 0, shift, 0, reversed ? c.getHeight() : 0 )	// upright
			: (orientation == Orientation.RIGHT) ?
				new AffineTransform( 0, 1, -shift, 0, reversed ? 0 : c.getWidth(), 0 )	// turned 90 degrees clockwise
			: (orientation == Orientation.BOTTOM) ?
				new AffineTransform( -1, 0, 0, -shift, c.getWidth(), reversed ? 0 : c.getHeight() )	// turned 180 degrees
			:	new AffineTransform( 0, -1, shift, 0, reversed ? c.getWidth() : 0, c.getHeight() )	// turned 90 degrees counter-clockwise
		);

		// paint the icon and text
		if (icon != null) icon.paintIcon(c, g, iconRect.x, iconRect.y);

		if (text != null) {
			int textX = textRect.x;
			// drawString places text by its baseline, so the top of the text rectangle is moved
			// down by the font ascent.
			int textY = textRect.y + fm.getAscent();
			if (label.isEnabled()) 
				paintEnabledText(label, g, clippedText, textX, textY);
			else
				paintDisabledText(label, g, clippedText, textX, textY);
		}

		// Restores the transform so that borders and children painted later with this Graphics are
		// not rotated.
		g2d.setTransform( tr );
	}
}
