/*
 * Icon built on BaseIcon that paints two adjacent horizontal lines at the bottom of its area
 * through LinePainter; the constructors only hand size and color on to BaseIcon.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * An icon that draws a double line at the bottom of its area.
 */
public class BottomLineIcon extends BaseIcon
{
    private final static long serialVersionUID = 6993801965272908275L;
    
    public BottomLineIcon()
    {
        
    }
    
    /**
     * Constructs a bottom line icon with the given size.
     */
    public BottomLineIcon(int size)
    {
        super(size);
    }
    
    /**
     * Constructs a bottom line icon with the given color and size.
     * @param color The color of the icon
     * @param size The total desired size of the icon
     */
    public BottomLineIcon(Color color, int size)
    {
        super(color, size);
    }
    
    /**
     * Paints two horizontal lines from <code>x</code> to <code>w</code> at
     * the rows <code>h - 1</code> and <code>h</code>.
     * 
     * @param c
     *            The component to paint in
     * @param g
     *            The graphics context to paint on
     */
    public void paintIcon(Component c, Graphics g, int x, int y, int w, int h)
    {
        // The rows come from h alone, not from y: a height of 10 gives lines at rows 9 and 10, the
        // second at h itself.
        LinePainter.drawLine(g, x, h - 1, w, h - 1);        
        LinePainter.drawLine(g, x, h, w, h);
    }
}
