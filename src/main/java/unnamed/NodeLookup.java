/*
 * Finds the TabbedPanel a component sits in, and the settings that apply to it: those of the
 * nearest panel's model, or the default settings (tabs on top) outside any panel.
 */
package unnamed;

import java.awt.Component;

import javax.swing.SwingUtilities;

public final class NodeLookup {
	private static TabModel defaults;

	private final TabbedPanel panel;

	private NodeLookup(TabbedPanel panel) {
		this.panel = panel;
	}

	public static TabbedPanel findTabbedPanel(Component c) {
		if (c == null || c instanceof TabbedPanel) {
			return (TabbedPanel) c;
		}

		return (TabbedPanel) SwingUtilities.getAncestorOfClass(TabbedPanel.class, c);
	}

	public static NodeLookup find(Component c) {
		return new NodeLookup(findTabbedPanel(c));
	}

	public Context getContext() {
		if (panel != null) {
			return new Context(panel.getModel());
		}

		if (defaults == null) {
			defaults = TabModel.defaultSettings();
		}

		return new Context(defaults);
	}

	/**
	 * The settings found for a component.
	 */
	public static class Context {
		private final TabModel style;

		Context(TabModel style) {
			this.style = style;
		}

		public TabModel getStyle() {
			return style;
		}
	}
}
