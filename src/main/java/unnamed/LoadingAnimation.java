/*
 * Draws each frame into a private 230 by 74 ARGB buffer, with background, outline, centered logo
 * and eight dots, then copies the buffer to the target graphics at 0, 0. Each paint call advances
 * the frame, so the highlighted dot steps one place per repaint and wraps after eight.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Paints a loading animation: a background, a logo and a row of dots of which
 * one is highlighted, advancing by one dot on every paint.
 */
public class LoadingAnimation
{
    /**
     * The literals 230 and 74 in paint match this size; changing SIZE alone does not change what
     * is drawn.
     */
    public final static Dimension SIZE = new Dimension(230, 74);
    
    public static int defaultLevel = 100;
    public static LoadingAnimation defaultInstance = new LoadingAnimation();
    private static int dotSize = 15;
    private static int dotCount = 8;
    private static int dotOffset = 8;
    
    private int frame = 0;
    private BufferedImage buffer = new BufferedImage((int) SIZE.getWidth(), (int) SIZE.getHeight(), BufferedImage.TYPE_INT_ARGB);
    private Color activeColor = new Color(255, 110, 100);
    private Color inactiveColor = new Color(190, 230, 250);
    private ShadowStyle background = Icons.SHADOW;
    
    public void paint(final Component component, Graphics g)
    {
        final Graphics bufferGraphics = buffer.getGraphics();
        background.paint(component, bufferGraphics, 0, 0, 230, 74);
        bufferGraphics.setColor(background.getColor(null));
        // Width and height are one less than the buffer so the outline's right and bottom edges
        // land on the last pixel column and row.
        bufferGraphics.drawRect(0, 0, 229, 73);
        Icons.LOGO.paintIcon(component, bufferGraphics, (230 - Icons.LOGO.getIconWidth()) / 2, dotOffset);
        
        Painting.paintWith(bufferGraphics, new Runnable() {
            public void run()
            {
                for(int i = 0; i < dotCount; i++)
                {
                    // The active dot is frame modulo dotCount; frame 10 highlights dot 2.
                    bufferGraphics.setColor(i == (frame % dotCount) ? activeColor : inactiveColor);
                    // Dots are 15 wide and 10 high, spaced 27 pixels apart from x 13, so the
                    // eighth spans 202 to 217; all sit at y 74 - 15 - 8 + 5 = 56.
                    bufferGraphics.fillOval(13 + i * (dotSize + 12), 74 - dotSize - dotOffset + 5, dotSize, dotSize - 5);
                }
            }
        });
        
        bufferGraphics.dispose();
        frame++;
        g.drawImage(buffer, 0, 0, null);
    }

    /**
     * @return the dotCount
     */
    public static int getDotCount()
    {
        return dotCount;
    }

    /**
     * @return the dotSize
     */
    public static int getDotSize()
    {
        return dotSize;
    }

    /**
     * @return the dotOffset
     */
    public static int getDotOffset()
    {
        return dotOffset;
    }

    /**
     * @return the frame
     */
    public int getFrame()
    {
        return frame;
    }

    /**
     * @return the activeColor
     */
    public Color getActiveColor()
    {
        return activeColor;
    }

    /**
     * @return the inactiveColor
     */
    public Color getInactiveColor()
    {
        return inactiveColor;
    }
}
