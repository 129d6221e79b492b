/*
 * Serializable base of the color sources: getColor gives the color for a component.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

public abstract class BaseColorSource implements PaintSource, Serializable {
	private static final long serialVersionUID = 1L;

	protected BaseColorSource() {
	}

	public abstract Color getColor(Component component);
}
