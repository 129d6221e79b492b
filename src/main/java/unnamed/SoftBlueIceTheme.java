/*
 * Sets up a theme from a dark and a light paint source and a corner arc. The constructor derives
 * two blended paints and builds gradient backgrounds and bevel borders from them, then applies
 * them to the normal, focused and hover states of a TabModel and the selected and normal states of
 * a LayoutListener. getSettings and getRenderer return those two objects as configured.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

public class SoftBlueIceTheme extends ValueDescriptor {
	/**
	 * Default dark color: a fixed color passed through ColorUtils.scale with a factor of 0.9.
	 */
	public static final ColorValue DARK = new ColorValue(ColorUtils.scale(new Color(160, 170, 190), 0.9));
	public static final ColorValue LIGHT = new ColorValue(new Color(220, 230, 240));
	
	private PaintSource darkSource;
	private PaintSource lightSource;
	
	private TabModel rules = new TabModel();
	private LayoutListener renderer = new LayoutListener();
	
	public SoftBlueIceTheme() {
		this(DARK, LIGHT, 4);
	}
	
	public SoftBlueIceTheme(PaintSource darkSource, PaintSource lightSource, int arc) {
		this.darkSource = darkSource;
		this.lightSource = lightSource;
		// Intermediate shades: dark blended with light at a weight of 0.3, and dark blended with
		// white at a weight of 0.1.
		PaintSource faintDark = new BlendedPaint(darkSource, lightSource, 0.3f);
		PaintSource faintLight = new BlendedPaint(darkSource, ColorValue.WHITE_VALUE, 0.1f);

		BevelTabBorder buttonBorder = new BevelTabBorder(darkSource, lightSource, arc, arc, arc, arc, true, true, true, true);
		// The same bevel as the normal border except for its first flag.
		BevelTabBorder borderOver = new BevelTabBorder(darkSource, lightSource, arc, arc, arc, arc, false, true, true, true);
		GradientBackground normalBg = new GradientBackground(new CornerGradient(faintLight, lightSource, lightSource, faintLight));
		GradientBackground hoverBg = new GradientBackground(new CornerGradient(lightSource, faintLight, faintLight, lightSource));
		GradientBackground armedBg = new GradientBackground(new CornerGradient(ColorValue.WHITE_VALUE, lightSource, lightSource, lightSource));
		// Each state reuses the four paints in a different corner order. Armed starts from white,
		// and selected is mostly the faint dark shade.
		GradientBackground selectedBg = new GradientBackground(new CornerGradient(lightSource, faintDark, faintDark, faintDark));
		
		rules.setCompact(true).setTabSpacing(2).setOpaque(false);
		rules.getNormalState().getBorderStyle().setBorder(buttonBorder).setInsets(new Insets(2, 2, 3, 3));
		rules.getNormalState().getContentStyle().setStretched(true).setBackground(normalBg).setOpaque(false);
		rules.getFocusedState().setEnabled(true).getContentStyle().setBorder(null).setInsets(new Insets(0, 0, 0, 0));
		rules.getFocusedState().getLabelStyle().setOpaque(false);
		// The hover insets are one pixel larger on every side than the normal 2,2,3,3.
		rules.getHoverState().getBorderStyle().setBorder(borderOver).setInsets(new Insets(3, 3, 4, 4));
		rules.getHoverState().getContentStyle().setBackground(hoverBg).setStretched(true).setOpaque(false);
		
		renderer.setSpacing(0);
		Font font = renderer.getSelectedState().getTabStyle().getFont();
		if (font != null) {
			// deriveFont with an int changes the style, here to Font.PLAIN. The float call then
			// sets the size to 11 points. A null font is passed on unchanged.
			font = font.deriveFont(Font.PLAIN);
			font = font.deriveFont(11f);
		}
		// The selected tab keeps the normal state's foreground color and gets the button border
		// and this font.
		renderer.getSelectedState().getTabStyle().setBorder(buttonBorder).setInsets(new Insets(1, 4, 2, 5)).setForeground(renderer.getNormalState().getTabStyle().getForeground()).setFont(font);
		renderer.getSelectedState().getAreaStyle().setBackground(selectedBg).setOpaque(false);
		PropertyAccessor[] spec = {BorderSpec.BORDER, BorderSpec.INSETS, BorderSpec.FONT};
		for (int i = 0; i < spec.length; i++) {
			// Links the normal tab style's border, insets and font to the same properties of the
			// selected tab style.
			renderer.getNormalState().getTabStyle().getProperties().link(spec[i], renderer.getSelectedState().getTabStyle().getProperties(), spec[i]);
		}
		renderer.getNormalState().getAreaStyle().setBackground(armedBg);
	}
	
	public String getName() {
		return "Soft Blue Ice Theme";
	}

	public TabModel getSettings() {
		return rules;
	}

	public LayoutListener getRenderer() {
		return renderer;
	}
}
