/*
 * Component style on its own settings node: border, insets, foreground and background colours and
 * font. attach puts them on a component; values not set leave the component's own.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class BorderSpec {
	public static final PropertyAccessor BORDER = TabModel.key("Border", Border.class);
	public static final PropertyAccessor INSETS = TabModel.key("Insets", Insets.class);
	public static final PropertyAccessor FONT = TabModel.key("Font", Font.class);
	private static final PropertyAccessor FOREGROUND = TabModel.key("Foreground", Color.class);
	private static final PropertyAccessor BACKGROUND = TabModel.key("Background Color", Color.class);

	/**
	 * A border that draws nothing and takes no room.
	 */
	public static final Border NO_BORDER = new EmptyBorder(0, 0, 0, 0);

	private final TabModel.Node node;
	private final Slot slot = new Slot();

	public BorderSpec() {
		this(null);
	}

	BorderSpec(TabModel.Node container) {
		node = new TabModel.Node(container);
	}

	public DockNode getNode() {
		return node;
	}

	/**
	 * The node holding this style's values, for links between styles.
	 */
	public DockState getProperties() {
		return node;
	}

	public void attach(JComponent component) {
		Border border = getPaddedBorder();

		if (border != null) {
			component.setBorder(border);
		}

		if (getForeground() != null) {
			component.setForeground(getForeground());
		}

		if (getBackground() != null) {
			component.setBackground(getBackground());
		}

		if (getFont() != null) {
			component.setFont(getFont());
		}
	}

	public Border getBorder() {
		return (Border) node.valueOf(BORDER);
	}

	/**
	 * The border with the padding inside it; only the one that is set when the other is not, and
	 * null when neither is.
	 */
	public Border getPaddedBorder() {
		Border border = getBorder();
		Insets insets = insets();
		Border padding = insets == null ? null : new EmptyBorder(insets);
		return border == null ? padding : padding == null ? border : new CompoundBorder(border, padding);
	}

	/**
	 * The padding inside the border, or null when none is set.
	 */
	public Insets insets() {
		return (Insets) node.valueOf(INSETS);
	}

	public Insets getInsets() {
		return insets();
	}

	public Color getForeground() {
		return (Color) node.valueOf(FOREGROUND);
	}

	public Color getBackground() {
		return (Color) node.valueOf(BACKGROUND);
	}

	public Font getFont() {
		return (Font) node.valueOf(FONT);
	}

	public BorderSpec setBorder(Border border) {
		node.store(BORDER, border);
		return this;
	}

	public BorderSpec setInsets(Insets insets) {
		node.store(INSETS, insets);
		return this;
	}

	public BorderSpec setForeground(Color color) {
		node.store(FOREGROUND, color);
		return this;
	}

	public BorderSpec setFont(Font font) {
		node.store(FONT, font);
		return this;
	}

	/**
	 * A one-pixel line border in the given colour.
	 */
	public BorderSpec setColor(Color color) {
		return setBorder(color == null ? null : new LineBorder(color));
	}

	/**
	 * The text colour, as a title's tone.
	 */
	public BorderSpec setTone(Color tone) {
		node.store(FOREGROUND, tone);
		return this;
	}

	public Slot getSlot() {
		return slot;
	}

	/**
	 * The border slot of this style.
	 */
	public class Slot {
		public void setSpec(Border border) {
			setBorder(border);
		}
	}
}
