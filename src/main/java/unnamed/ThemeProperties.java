/*
 * Root properties of a docking theme: the window, tab area, panel, background, highlight and
 * shadow styles, numbered variants, the look-and-feel palettes, the component theme and the
 * title-bar style sets. Docking windows read their frame (border and insets) from the panel
 * style, and their background from the background style: its paint when filled, else its color.
 * A new instance has window content padding (2,2,2,2).
 */
package unnamed;

import java.awt.Insets;

public class ThemeProperties extends NodeList {
	public ThemeProperties() {
		getWindowStyle().getNormalState().getContentArea().getPadding().setInsets(new Insets(2, 2, 2, 2));
	}

	protected NodeList createChild(String childName) {
		return "componentTheme".equals(childName) ? new ComponentTheme() : super.createChild(childName);
	}

	public NodeList getWindowStyle() { return child("windowStyle"); }
	public NodeList getVariant(int index) { return child("variant" + index); }
	public NodeList getPanelStyle() { return child("panelStyle"); }
	public NodeList getBackgroundStyle() { return child("backgroundStyle"); }
	public NodeList getHighlightStyle() { return child("highlightStyle"); }
	public NodeList getShadowStyle() { return child("shadowStyle"); }
	public NodeList getLookAndFeel() { return child("lookAndFeel"); }
	public NodeList getChildren() { return child("children"); }
	public NodeList getThemeSets() { return child("themeSets"); }

	public ComponentTheme getComponentTheme() {
		return (ComponentTheme) child("componentTheme");
	}

	// Inherits every value the parent has and this does not.
	public void inherit(ThemeProperties parent) {
		setTheme(parent);
	}

	// Nothing reads the layer, so it is not kept.
	public void setLayer(int layer) {
	}
}
