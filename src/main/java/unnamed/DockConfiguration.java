/*
 * Settings of a docking root: whether a window may be dropped onto a selected tab window, the
 * width of the edge zones that split a window on a drop, the settings every layout node starts
 * from, and the option tree for the root, the tab windows and the floating windows (tab area,
 * title-bar buttons, tab look). Each option holds one value: a boolean, a Criteria, or the tab
 * area's side or expand mode. The options keep their values under their keys through getOption
 * and setOption, which a subclass may back with its own store. An option of the floating windows
 * that holds no value takes the value of the tab windows' option.
 */
package unnamed;

import java.util.HashMap;

public class DockConfiguration {
	private final HashMap values = new HashMap();
	private final SessionContext layoutSettings = new SessionContext(TreeNode.defaultSettings);
	private final RootProperties rootProperties = new RootProperties();
	private final TabProperties tabProperties;
	private final FloatingProperties floatingProperties;

	public DockConfiguration() {
		this("Tab Orientation", "Tab Expand Mode");
	}

	/**
	 * orientationKey and expandModeKey are the keys of the tab windows' tab-area side and expand
	 * mode.
	 */
	protected DockConfiguration(Object orientationKey, Object expandModeKey) {
		tabProperties = new TabProperties("Tab ", null, orientationKey, expandModeKey);
		floatingProperties = new FloatingProperties();
	}

	/**
	 * The value kept under key, or null.
	 */
	protected Object getOption(Object key) {
		return values.get(key);
	}

	/**
	 * null removes the value.
	 */
	protected void setOption(Object key, Object value) {
		values.put(key, value);
	}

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
	 * The tab properties that apply to the window: the floating windows' ones inside a floating
	 * window, else the tab windows' ones.
	 */
	public TabProperties getTabProperties(LayoutComponent window) {
		return window.isFloating() ? floatingProperties.getTabProperties() : tabProperties;
	}

	/**
	 * Whether the title bar of the window shows the button of that ItemStyle key. The close,
	 * minimize, maximize, restore and undock buttons follow the title-bar options of the window's
	 * root that apply to the window; other buttons, and windows outside a root, always show.
	 */
	public static boolean showsButton(LayoutComponent window, Object key) {
		if(window.getRootView() == null)
			return true;
		Buttons buttons = window.getRootView().getOptions().getTabProperties(window).getTitleBar().getButtons();
		Option option = key == ItemStyle.CLOSE_BUTTON ? buttons.getCloseOption() : key == ItemStyle.MINIMIZE_BUTTON ? buttons.getMinimizeOption()
				: key == ItemStyle.MAXIMIZE_BUTTON ? buttons.getMaximizeOption() : key == ItemStyle.RESTORE_BUTTON ? buttons.getRestoreOption()
				: key == ItemStyle.UNDOCK_BUTTON ? buttons.getUndockOption() : null;
		return option == null || option.isEnabled();
	}

	/**
	 * One switch. It is on when its value is true or, for a non-boolean value, when it has one.
	 * An option of a configuration reads its value from the configuration under its key; while
	 * there is none, the parent option's value counts, else the default.
	 */
	public static class Option {
		private final DockConfiguration owner;
		private final Object key;
		private final Option parent;
		private Object value;

		/**
		 * A switch that keeps its value itself.
		 */
		public Option(Object value) {
			this(null, null, value, null);
		}

		Option(DockConfiguration owner, Object key, Object value, Option parent) {
			this.owner = owner;
			this.key = key;
			this.value = value;
			this.parent = parent;
		}

		public void set(Object value) {
			if(owner == null)
				this.value = value;
			else
				owner.setOption(key, value);
		}

		public Object get() {
			Object own = owner == null ? null : owner.getOption(key);
			return own != null ? own : parent != null ? parent.get() : value;
		}

		public boolean isEnabled() {
			Object value = get();
			return value instanceof Boolean ? ((Boolean)value).booleanValue() : value != null;
		}
	}

	/**
	 * The root's windows are dragged only while the root is enabled.
	 */
	public class RootProperties {
		private final Option enabledOption = new Option(DockConfiguration.this, "Root Enabled", Boolean.TRUE, null);

		public Option getEnabledOption() {
			return enabledOption;
		}
	}

	public class TabArea {
		private final Option orientation;
		private final Option expandMode;
		private final Option criteria;

		TabArea(String prefix, TabArea parent, Object orientationKey, Object expandModeKey) {
			orientation = new Option(DockConfiguration.this, orientationKey, Orientation.TOP, parent == null ? null : parent.orientation);
			expandMode = new Option(DockConfiguration.this, expandModeKey, ExpandMode.ENABLED, parent == null ? null : parent.expandMode);
			criteria = new Option(DockConfiguration.this, prefix + "Area Visibility", Criteria.ALWAYS, parent == null ? null : parent.criteria);
		}

		/**
		 * The side of the tab window the tabs are on.
		 */
		public TabArea setOrientation(Orientation orientation) {
			this.orientation.set(orientation);
			return this;
		}

		public Orientation getOrientation() {
			return (Orientation)orientation.get();
		}

		public TabArea setExpandMode(ExpandMode expandMode) {
			this.expandMode.set(expandMode);
			return this;
		}

		public ExpandMode getExpandMode() {
			return (ExpandMode)expandMode.get();
		}

		/**
		 * When the tab area is shown.
		 */
		public Option getCriteria() {
			return criteria;
		}
	}

	/**
	 * A switch kept under key, on by default, that takes parent's value while it holds none.
	 */
	private Option option(String key, Option parent) {
		return new Option(this, key, Boolean.TRUE, parent);
	}

	public class Buttons {
		private final Option closeOption;
		private final Option minimizeOption;
		private final Option maximizeOption;
		private final Option restoreOption;
		private final Option undockOption;

		Buttons(String prefix, Buttons parent) {
			closeOption = option(prefix + "Close Button", parent == null ? null : parent.closeOption);
			minimizeOption = option(prefix + "Minimize Button", parent == null ? null : parent.minimizeOption);
			maximizeOption = option(prefix + "Maximize Button", parent == null ? null : parent.maximizeOption);
			restoreOption = option(prefix + "Restore Button", parent == null ? null : parent.restoreOption);
			undockOption = option(prefix + "Undock Button", parent == null ? null : parent.undockOption);
		}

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

	public class TitleBar {
		private final Buttons buttons;

		TitleBar(String prefix, TitleBar parent) {
			buttons = new Buttons(prefix, parent == null ? null : parent.buttons);
		}

		public Buttons getButtons() {
			return buttons;
		}
	}

	/**
	 * The tab windows' options; the keys start with prefix. Icon and text are what a tab shows,
	 * highlight and hover give the highlighted tab and the tab under the pointer the highlight
	 * colour, focus lets a press on a tab focus its window, and drag lets a tab be dragged.
	 */
	public class TabProperties {
		private final TabArea tabArea;
		private final TitleBar titleBar;
		private final Option iconOption;
		private final Option textOption;
		private final Option highlightOption;
		private final Option focusOption;
		private final Option hoverOption;
		private final Option dragOption;

		TabProperties(String prefix, TabProperties parent, Object orientationKey, Object expandModeKey) {
			tabArea = new TabArea(prefix, parent == null ? null : parent.tabArea, orientationKey, expandModeKey);
			titleBar = new TitleBar(prefix, parent == null ? null : parent.titleBar);
			iconOption = option(prefix + "Icon", parent == null ? null : parent.iconOption);
			textOption = option(prefix + "Text", parent == null ? null : parent.textOption);
			highlightOption = option(prefix + "Highlight", parent == null ? null : parent.highlightOption);
			focusOption = option(prefix + "Focus", parent == null ? null : parent.focusOption);
			hoverOption = option(prefix + "Hover", parent == null ? null : parent.hoverOption);
			dragOption = option(prefix + "Drag", parent == null ? null : parent.dragOption);
		}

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

	public class FloatingProperties {
		private final TabProperties tabProperties = new TabProperties("Floating Tab ", DockConfiguration.this.tabProperties, "Floating Tab Orientation", "Floating Tab Expand Mode");

		public TabProperties getTabProperties() {
			return tabProperties;
		}
	}
}
