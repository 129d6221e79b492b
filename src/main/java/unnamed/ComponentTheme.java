/*
 * Component part of a theme: its styles, and a holder for the component's own border.
 */
package unnamed;

public class ComponentTheme extends NodeList {
	private BorderHolder borderHolder = new BorderHolder();

	public NodeList getStyles() {
		return child("styles");
	}

	public BorderHolder getBorderHolder() {
		return borderHolder;
	}
}
