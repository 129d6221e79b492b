/*
 * Static helpers for picking a contrasting color, scaling brightness, blending and copying colors;
 * results are new Color objects or the WHITE and BLACK constants.
 */
package unnamed;

import java.awt.Color;

/**
 * A collection of help methods for manipulating on colors.
 * 
 * @see Color
 */
public final class ColorUtils
{
    private ColorUtils()
    {

    }

    /**
     * Finds a contrasting color.
     * 
     * @param c
     *            The color to find the contrasting color of
     * @return If the color is dark, <code>Color.WHITE</code> is returned.
     *         Otherwise, <code>Color.BLACK</code> is returned.
     */
    public static Color contrastingColor(Color c)
    {
        // c must be non-null, since isDark reads its channels; (100, 100, 100) sums to 300, counts
        // as dark and gets WHITE.
        return isDark(c) ? Color.WHITE : Color.BLACK;
    }

    /**
     * Scales a color by a given factor. Works as a brightness filter since all
     * color components are scaled equally.
     * 
     * @param original
     *            The color to scale
     * @param factor
     *            The non-negative number to scale with
     */
    public final static Color scale(Color original, double factor)
    {
        // Each RGB channel is multiplied, truncated and capped at 255 while alpha is kept; factor
        // 1.5 turns (200, 100, 0) into (255, 150, 0). A negative factor gives negative channels,
        // which the Color constructor rejects.
        return original == null ? null : new Color(
                Math.min(255, (int) (original.getRed() * factor)), Math.min(255,
                        (int) (original.getGreen() * factor)), Math.min(255,
                        (int) (original.getBlue() * factor)), original
                        .getAlpha());
    }

    /**
     * Returns a blend of two colors according to the given factor.
     * 
     * @param c1
     *            The first color to blend
     * @param c2
     *            The second color to blend
     * @param f
     *            The factor between zero and one to interpolate colors
     */
    public static Color blend(Color c1, Color c2, double f)
    {
        double t = 1 - f;

        // If either color is null the other is returned, and two nulls give null. Otherwise every
        // channel, alpha included, is c1*(1-f)+c2*f truncated; black and white at f = 0.5 give
        // 127.
        return c1 == null ? c2 : (c2 == null ? c1 : new Color(
                Math.min(255, (int) (c1.getRed() * t + c2.getRed() * f)),
                Math.min(255, (int) (c1.getGreen() * t + c2.getGreen() * f)),
                Math.min(255, (int) (c1.getBlue() * t + c2.getBlue() * f)),
                Math.min(255, (int) (c1.getAlpha() * t + c2.getAlpha() * f))));
    }

    /**
     * Determines if a color is categorized as dark
     * 
     * @param c
     *            The color to evaluate darkness of
     * @return If the sum of the color components is less than 540, the method
     *         returns true. Otherwise, false is returned.
     */
    public static boolean isDark(Color c)
    {
        // Alpha is ignored; the threshold 540 means an average channel under 180, so (180, 180,
        // 180) is not dark.
        return c.getRed() + c.getGreen() + c.getBlue() < 540;
    }

    /**
     * Returns a copy of the given color.
     * 
     * @param c
     *            The color the copy
     * @return A copy of the color given or null if the provided color was null
     */
    public static Color copy(Color c)
    {
        return c == null ? null : new Color(c.getRed(), c.getGreen(), c
                .getBlue(), c.getAlpha());
    }
}
