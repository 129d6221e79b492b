/*
 * Settings of a docking root: whether a window may be dropped onto a selected tab window, the
 * width of the edge zones that split a window on a drop, the settings every layout node starts
 * from, and the option tree for the root, the tab windows and the floating windows (tab area,
 * title-bar buttons, tab look). Each option holds one value: a boolean or a Criteria.
 */
package unnamed;

public class DockConfiguration {
	private final SessionContext layoutSettings = new SessionContext(TreeNode.defaultSettings);
	private final RootProperties rootProperties = new RootProperties();
	private final TabProperties tabProperties = new TabProperties();
	private final FloatingProperties floatingProperties = new FloatingProperties();

	public boolean isSelectionDropAllowed() {
		return true;
	}

	/**
	 * Width in pixels of the edge zone per nesting level.
	 */
	public int getDropBorderWidth() {
		return 8;
	}

	/**
	 * Settings layer that every node of the root's layout inherits from.
	 */
	public SessionContext getLayoutSettings() {
		return layoutSettings;
	}

	public RootProperties getRootProperties() {
		return rootProperties;
	}

	public TabProperties getTabProperties() {
		return tabProperties;
	}

	public FloatingProperties getFloatingProperties() {
		return floatingProperties;
	}

	/**
	 * One switch. It is on when its value is true or, for a non-boolean value, when it has one.
	 */
	public static class Option {
		private Object value;

		public Option(Object value) {
			this.value = value;
		}

		public void set(Object value) {
			this.value = value;
		}

		public boolean isEnabled() {
			return value instanceof Boolean ? ((Boolean)value).booleanValue() : value != null;
		}
	}

	public static class RootProperties {
		private final Option enabledOption = new Option(Boolean.FALSE);

		public Option getEnabledOption() {
			return enabledOption;
		}
	}

	public static class TabArea {
		private final Option criteria = new Option(Criteria.ALWAYS);

		// Nothing reads the orientation or the expand mode, so the two setters keep neither.
		public TabArea setOrientation(Orientation orientation) {
			return this;
		}

		public TabArea setExpandMode(ExpandMode expandMode) {
			return this;
		}

		/**
		 * When the tab area is shown.
		 */
		public Option getCriteria() {
			return criteria;
		}
	}

	public static class Buttons {
		private final Option closeOption = new Option(Boolean.TRUE);
		private final Option minimizeOption = new Option(Boolean.TRUE);
		private final Option maximizeOption = new Option(Boolean.TRUE);
		private final Option restoreOption = new Option(Boolean.TRUE);
		private final Option undockOption = new Option(Boolean.TRUE);

		public Option getCloseOption() {
			return closeOption;
		}

		public Option getMinimizeOption() {
			return minimizeOption;
		}

		public Option getMaximizeOption() {
			return maximizeOption;
		}

		public Option getRestoreOption() {
			return restoreOption;
		}

		public Option getUndockOption() {
			return undockOption;
		}
	}

	public static class TitleBar {
		private final Buttons buttons = new Buttons();

		public Buttons getButtons() {
			return buttons;
		}
	}

	public static class TabProperties {
		private final TabArea tabArea = new TabArea();
		private final TitleBar titleBar = new TitleBar();
		private final Option iconOption = new Option(Boolean.TRUE);
		private final Option textOption = new Option(Boolean.TRUE);
		private final Option highlightOption = new Option(Boolean.TRUE);
		private final Option focusOption = new Option(Boolean.TRUE);
		private final Option hoverOption = new Option(Boolean.TRUE);
		private final Option dragOption = new Option(Boolean.TRUE);

		public TabArea getTabArea() {
			return tabArea;
		}

		public TitleBar getTitleBar() {
			return titleBar;
		}

		public Option getIconOption() {
			return iconOption;
		}

		public Option getTextOption() {
			return textOption;
		}

		public Option getHighlightOption() {
			return highlightOption;
		}

		public Option getFocusOption() {
			return focusOption;
		}

		public Option getHoverOption() {
			return hoverOption;
		}

		public Option getDragOption() {
			return dragOption;
		}
	}

	public static class FloatingProperties {
		private final TabProperties tabProperties = new TabProperties();

		public TabProperties getTabProperties() {
			return tabProperties;
		}
	}
}
