/*
 * A border used as the painting delegate of a PaintedBorder.
 */
package unnamed;

import javax.swing.border.Border;

public interface BorderPainter extends Border {
}
