/*
 * PaintedBorder with fixed insets that pass through InsetsUtil.adjust with the component on every
 * call.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

public class InsetsBorder extends PaintedBorder {
  private static final long serialVersionUID = 1l;

  private Insets insets;

  public InsetsBorder(Insets insets, BorderPainter border) {
    super(border);
    this.insets = insets;
  }

  public Insets getBorderInsets(Component c) {
    return InsetsUtil.adjust(c, insets);
  }
}
