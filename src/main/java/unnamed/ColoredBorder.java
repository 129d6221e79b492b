/*
 * Draws one-pixel lines on chosen sides of a component, in a color supplied by a PaintSource.
 * Which sides get a line depends on the four edge flags together with the orientation of the
 * TabbedPanel found for the component, and getBorderInsets turns that into 1 or 0 per side.
 * paintBorder reads the same insets, so it draws exactly the sides the border reserves room for.
 * Without a TabbedPanel, or for a JComponent with no children, every inset is 0 and nothing is
 * drawn.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * This class draws a border around a component using a configurable paint
 */
public class ColoredBorder implements Border, Serializable {
	private static final long serialVersionUID = 1;

	private PaintSource paintSource;

	private boolean topEdge;
	private boolean leftEdge;
	private boolean rightEdge;
	private boolean bottomEdge;

	public ColoredBorder() {
		this( null );
	}

	public ColoredBorder( Color color ) {
		// Draws the top, left and right sides by default, but not the bottom.
		this( color, true, true, true, false );
	}

	public ColoredBorder( boolean top, boolean left, boolean right, boolean bottom ) {
		this( (Color) null, top, left, right, bottom );
	}

	public ColoredBorder( Color color, boolean top, boolean left, boolean right, boolean bottom ) {
		this(PaintSources.fromColor( color, new ColorLookup( ColorKeys.DARK_SHADOW, ColorKeys.SHADOW, ColorValue.BLACK_VALUE ) ), top, left, right, bottom);
	}

	public ColoredBorder(PaintSource paintSource, boolean top, boolean left, boolean right, boolean bottom) {
	
		this.paintSource = paintSource;

		topEdge = top;
		leftEdge = left;
		rightEdge = right;
		bottomEdge = bottom;
	}

	public boolean isBorderOpaque() { return true; }
/**
 * Paints the border for the specified component with the specified
 * position and size.
 * @param c the component for which this border is being painted
 * @param g the paint graphics
 * @param x the x position of the painted border
 * @param y the y position of the painted border
 * @param width the width of the painted border
 * @param height the height of the painted border
 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Insets insets = getBorderInsets(c);

		g.setColor( paintSource.getColor( c ) );

		// The last pixel column or row is at width - 1 or height - 1; for x 0 and width 100 the
		// right line is drawn at x 99.
		if (insets.top == 1) LinePainter.drawLine(g, x, y, x + width - 1, y);
		if (insets.bottom == 1) LinePainter.drawLine(g, x, y + height - 1, x + width - 1, y + height - 1);
		if (insets.left == 1) LinePainter.drawLine(g, x, y, x, y + height - 1);
		if (insets.right == 1) LinePainter.drawLine(g, x + width - 1, y, x + width - 1, y + height - 1);
	}

	// Return true if side is a top edge.
	private boolean isTopEdge( Orientation orient ) {
		// The edge flags are read relative to the orientation: LEFT maps them onto the same sides,
		// while for BOTTOM the top is taken from the left or the right flag depending on
		// bottomEdge.
		return ( orient == Orientation.LEFT ) ? topEdge :
				 ( orient == Orientation.BOTTOM ) ? (bottomEdge) ? leftEdge : rightEdge :
				 ( orient == Orientation.TOP ) ? leftEdge : false;
	}

	// Return true if side is a left edge.
	private boolean isLeftEdge( Orientation orient ) {
		return ( orient == Orientation.LEFT ) ? leftEdge :
				 ( orient == Orientation.BOTTOM ) ? topEdge :
				 ( orient == Orientation.RIGHT ) ? (bottomEdge) ? leftEdge : rightEdge : false;
	}

	// Return true if side is a right edge.
	private boolean isRightEdge( Orientation orient ) {
		return ( orient == Orientation.LEFT ) ? rightEdge :
				 ( orient == Orientation.BOTTOM ) ? false :
				 ( orient == Orientation.RIGHT ) ? (bottomEdge) ? rightEdge : leftEdge : topEdge;
	}

	// Return true if side is a bottom edge.
	private boolean isBottomEdge( Orientation orient ) {
		// With orientation TOP and the default flags (top, left and right set), the sides come out
		// as top 1, left 0, bottom 1 and right 1.
		return ( orient == Orientation.LEFT ) ? false :
				 ( orient == Orientation.BOTTOM ) ? (bottomEdge) ? rightEdge : leftEdge :
				 ( orient == Orientation.TOP ) ? rightEdge : topEdge;
	}

/**
 * Returns the insets of the border
 * @param c the component for which this border insets value applies
 */
	public Insets getBorderInsets(Component c) {
		// If the component has no children, it should not have an outline border
		if (c instanceof JComponent && ((JComponent)c).getComponentCount() == 0)
			return new Insets(0, 0, 0, 0);		// No outside border for empty panels
		Orientation orient = orientationOf(c);
		return (orient != null) ? 
			new Insets(isTopEdge(orient) ? 1 : 0, isLeftEdge(orient) ? 1 : 0, isBottomEdge(orient) ? 1 : 0, isRightEdge(orient) ? 1 : 0) 
			: new Insets( 0, 0, 0, 0 );
	}

	private static Orientation orientationOf(Component component) {
		TabbedPanel panel = NodeLookup.findTabbedPanel(component);
		// Returns null when NodeLookup finds no TabbedPanel for the component; otherwise the panel
		// model's orientation decides the sides.
		return (panel != null) ? panel.getModel().getOrientation() : null;
	}
}
