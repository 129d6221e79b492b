/*
 * Layered settings of the docking demo. An instance's own values come first, then the layers added
 * with addProperties in the order they were added (the first that has a value wins), then DEFAULT,
 * which holds the framework defaults and is also the schema the properties editor lists. The
 * values are read and written through the static property definitions below, with the settings
 * node from getSettings() as their target; the sub-objects (title bar, tabs, split, window bar,
 * indicator) are views over keys of the same layered map. A change of an effective value reaches
 * the map listeners of the settings node. The tab settings are also kept in a TabModel that tab
 * windows attach as a layer. The options of the docking roots (DockConfiguration) are values of the
 * same layered map, the tab windows' tab side and expand mode under the tab settings' keys.
 * Besides the values, each instance owns one ThemeProperties into which the chosen docking theme
 * is layered.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GlobalProperties extends DockConfiguration {
	/**
	 * Reads the effective value for the definition from the settings node it is given, and writes
	 * and removes values in that node's own layer.
	 */
	private static final ValueAccessor STORE = new ValueAccessor() {
		public Object read(DelegatedProperty property, Object target) {
			return ((Values) target).getGlobalProperties().getEffective(property);
		}

		public void write(DelegatedProperty property, Object target, Object value) {
			((Values) target).getGlobalProperties().putOwn(property, value);
		}

		public void resetValue(DelegatedProperty property, Object target) {
			((Values) target).getGlobalProperties().putOwn(property, null);
		}

		public boolean isEditable(DelegatedProperty property, Object target) {
			return target instanceof Values;
		}

		public boolean isDefault(DelegatedProperty property, Object target) {
			return true;
		}
	};

	private static final Object[] LINES = {Orientation.HORIZONTAL, Orientation.VERTICAL};

	private static final PropertyGroup ROOT = new PropertyGroup("Global Properties", "Settings of the docking windows.");
	private static final PropertyGroup TITLE_BAR = new PropertyGroup("Title Bar", "The title bars of the views.");
	private static final PropertyGroup TABS = new PropertyGroup("Tabs", "The tab areas of the tab windows.");
	private static final PropertyGroup SPLIT = new PropertyGroup("Split Window", "The split windows.");
	private static final PropertyGroup WINDOW_BAR = new PropertyGroup("Window Bar", "The bars that hold minimized windows.");
	private static final PropertyGroup INDICATOR = new PropertyGroup("Drop Indicator", "The indicator shown while a window is dragged.");

	public static final BooleanProperty TITLE_BAR_VISIBLE = new BooleanProperty(TITLE_BAR, "Visible", "Shows a title bar on each view.", STORE);
	public static final EnumProperty TITLE_BAR_ORIENTATION = new EnumProperty(TITLE_BAR, "Orientation", Orientation.class, "The side of the view the title bar is on.", STORE, Orientation.values());
	public static final EnumProperty TITLE_BAR_ALTERNATE_ORIENTATION = new EnumProperty(TITLE_BAR, "Alternate Orientation", Orientation.class, "The direction of the title bar's text and buttons.", STORE, LINES);
	public static final EnumProperty TITLE_BAR_ALIGNMENT = new EnumProperty(TITLE_BAR, "Alignment", Orientation.class, "The alignment of the title bar's contents.", STORE, LINES);
	public static final EnumProperty TAB_ORIENTATION = new EnumProperty(TABS, "Tab Orientation", Orientation.class, "The side of the tab window the tabs are on.", STORE, Orientation.values());
	public static final EnumProperty TAB_EXPAND_MODE = new EnumProperty(TABS, "Expand Mode", ExpandMode.class, "Scroll the tabs or wrap them onto more lines.", STORE, new Object[] {ExpandMode.ENABLED, ExpandMode.WRAP});
	public static final EnumProperty TAB_SIZE_MODE = new EnumProperty(TABS, "Size Mode", SizeMode.class, "Equal tab sizes, or tabs sized to their titles.", STORE, new Object[] {SizeMode.FIXED, SizeMode.STRETCH});
	public static final EnumProperty TAB_AREA_ALIGNMENT = new EnumProperty(TABS, "Tab Area Alignment", Orientation.class, "The direction of the tab area.", STORE, LINES);
	public static final BooleanProperty SPLIT_CONTINUOUS = new BooleanProperty(SPLIT, "Continuous Layout", "Lays out the split window while its divider is dragged.", STORE);
	public static final BooleanProperty WINDOW_BAR_CONTINUOUS = new BooleanProperty(WINDOW_BAR, "Continuous Layout", "Resizes a window bar's window while its edge is dragged.", STORE);
	public static final DelegatedProperty INDICATOR_STYLE = new DelegatedProperty(INDICATOR, "Style", SplitIndicatorStyle.class, "The painter of the drop indicator.", STORE);

	/**
	 * The groups the properties editor lists. TAB_AREA_ALIGNMENT is left out: the tab strip takes
	 * its direction from the tab orientation alone.
	 */
	private static final Object[][] GROUPS = {
		{"Title Bar", new PropertyAccessor[] {TITLE_BAR_VISIBLE, TITLE_BAR_ORIENTATION, TITLE_BAR_ALTERNATE_ORIENTATION, TITLE_BAR_ALIGNMENT}},
		{"Tabs", new PropertyAccessor[] {TAB_ORIENTATION, TAB_EXPAND_MODE, TAB_SIZE_MODE}},
		{"Split Window", new PropertyAccessor[] {SPLIT_CONTINUOUS}},
		{"Window Bar", new PropertyAccessor[] {WINDOW_BAR_CONTINUOUS}},
		{"Drop Indicator", new PropertyAccessor[] {INDICATOR_STYLE}}
	};

	public static final GlobalProperties DEFAULT = new GlobalProperties(null);

	static {
		Values values = DEFAULT.getSettings();
		TITLE_BAR_VISIBLE.setBoolean(values, true);
		TITLE_BAR_ORIENTATION.setValue(values, Orientation.TOP);
		TITLE_BAR_ALTERNATE_ORIENTATION.setValue(values, Orientation.HORIZONTAL);
		TITLE_BAR_ALIGNMENT.setValue(values, Orientation.HORIZONTAL);
		TAB_ORIENTATION.setValue(values, Orientation.TOP);
		TAB_EXPAND_MODE.setValue(values, ExpandMode.ENABLED);
		TAB_SIZE_MODE.setValue(values, SizeMode.STRETCH);
		TAB_AREA_ALIGNMENT.setValue(values, Orientation.HORIZONTAL);
		SPLIT_CONTINUOUS.setBoolean(values, false);
		WINDOW_BAR_CONTINUOUS.setBoolean(values, false);
		SplitIndicatorStyle indicator = new SplitIndicatorStyle(null, null, null, null);
		indicator.setSpec(ConstraintSpec.DEFAULT);
		INDICATOR_STYLE.setValue(values, indicator);
	}

	private final Layer own = new Layer();
	/**
	 * The own layer, then the chains of the added layers: everything but DEFAULT.
	 */
	private final ItemList2 chain = new ItemList2();
	/**
	 * The chain, then DEFAULT's chain when there is a DEFAULT below this instance.
	 */
	private final ItemList2 layers = new ItemList2();
	private final Values settings = new Values(this);
	private final ArrayList handlers = new ArrayList(2);
	private final ThemeProperties theme = new ThemeProperties();
	private final TabSettings tabSettings = new TabSettings();
	private final TitleBar titleBar = new TitleBar();
	private final Tabs tabs = new Tabs();
	private final Continuity split = new Continuity(SPLIT_CONTINUOUS);
	private final Continuity windowBar = new Continuity(WINDOW_BAR_CONTINUOUS);
	private final Indicator indicator = new Indicator();

	/**
	 * Passes every change of an effective value on to the settings node's listeners.
	 */
	private final ChangeListener layerListener = new ChangeListener() {
		public void onChange(ChangeSource source, Object event) {
			fireChanges((ValueConverter) event);
		}
	};

	/**
	 * An empty instance over DEFAULT.
	 */
	public GlobalProperties() {
		this(DEFAULT);
	}

	private GlobalProperties(GlobalProperties base) {
		super(TAB_ORIENTATION, TAB_EXPAND_MODE);
		chain.insert(0, own);
		layers.insert(0, chain);
		if(base != null)
			layers.insert(1, base.chain);
		layers.getNotifier().addListener(layerListener);
		tabSettings.copyEffectiveValues();
	}

	/**
	 * Adds a fallback layer below the layers added before it and above DEFAULT. The layer brings
	 * its own values and its added layers, not its DEFAULT.
	 */
	public void addProperties(GlobalProperties layer) {
		chain.insert(chain.size(), layer.chain);
	}

	/**
	 * The settings node: the target of the property definitions, and where map listeners are
	 * added.
	 */
	public Values getSettings() {
		return settings;
	}

	public ThemeProperties getTheme() {
		return theme;
	}

	/**
	 * The docking theme of the window's root, or null when the window has no root or its root's
	 * options are not GlobalProperties.
	 */
	public static ThemeProperties themeOf(LayoutComponent window) {
		DragSupport root = window == null ? null : window.getRootView();
		return root != null && root.getOptions() instanceof GlobalProperties ? ((GlobalProperties) root.getOptions()).getTheme() : null;
	}

	public TitleBar getTitleBar() {
		return titleBar;
	}

	public Tabs getTabs() {
		return tabs;
	}

	public Continuity getSplit() {
		return split;
	}

	public Continuity getWindowBar() {
		return windowBar;
	}

	public Indicator getIndicator() {
		return indicator;
	}

	/**
	 * The painter of the docking roots' drop indicator; a style whose colour is null leaves the
	 * root's own indicator.
	 */
	public ShadowStyle getIndicatorStyle() {
		return getIndicator().getStyle();
	}

	/**
	 * The number of property groups the editor lists.
	 */
	public int getGroupCount() {
		return GROUPS.length;
	}

	public String getGroupName(int group) {
		return (String) GROUPS[group][0];
	}

	public PropertyAccessor[] getGroupProperties(int group) {
		return (PropertyAccessor[]) GROUPS[group][1];
	}

	Object getEffective(Object key) {
		return layers.lookup(key);
	}

	protected Object getOption(Object key) {
		return getEffective(key);
	}

	protected void setOption(Object key, Object value) {
		putOwn(key, value);
	}

	/**
	 * A null value removes the own value, so the layers below show through.
	 */
	void putOwn(Object key, Object value) {
		own.put(key, value);
	}

	private void fireChanges(ValueConverter changes) {
		Map nodeChanges = new HashMap();
		StateHolder entries = changes.iterator();
		while(entries.hasNext()) {
			nodeChanges.put(entries.getKey(), entries.getValue());
			entries.advance();
		}
		if(nodeChanges.isEmpty())
			return;
		if(nodeChanges.containsKey(TAB_ORIENTATION) || nodeChanges.containsKey(TAB_EXPAND_MODE) || nodeChanges.containsKey(TAB_SIZE_MODE))
			tabSettings.copyEffectiveValues();
		Map event = new HashMap();
		event.put(settings, nodeChanges);
		Object[] listeners = handlers.toArray();
		for(int i = 0; i < listeners.length; i++)
			((MapListener) listeners[i]).onChange(event);
	}

	/**
	 * The settings node. It holds no values of its own: they live in the owner's layers, and the
	 * change maps it hands its handlers map this node to the changed keys.
	 */
	public static final class Values extends DockState {
		private final GlobalProperties owner;

		private Values(GlobalProperties owner) {
			super(ROOT);
			this.owner = owner;
		}

		public GlobalProperties getGlobalProperties() {
			return owner;
		}

		/**
		 * true drops all of the owner's own values in one change; the layers below show through.
		 */
		public void setReset(boolean reset) {
			if(reset)
				owner.own.clear();
		}

		public void addHandler(MapListener listener) {
			owner.handlers.add(listener);
		}

		public void removeHandler(MapListener listener) {
			owner.handlers.remove(listener);
		}
	}

	/**
	 * One map layer: the own values of an instance. Its cursor walks the map itself: no layer
	 * changes while it is walked, as the walkers (ItemList2, ItemCollection) only look values up
	 * and dispatch after the walk.
	 */
	private static class Layer extends EventSource {
		private final ChangeSet values = new ChangeSet();

		public Object lookup(Object key) {
			return values.lookup(key);
		}

		public boolean isEmpty() {
			return values.isEmpty();
		}

		public StateHolder iterator() {
			return values.iterator();
		}

		void put(Object key, Object value) {
			Object old = value == null ? values.remove(key) : values.put(key, value);
			if(old != value)
				postWithData(key, old, value);
		}

		void clear() {
			if(values.isEmpty())
				return;
			ChangeSet changes = new ChangeSet();
			for(Iterator i = values.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				changes.put(entry.getKey(), new ChangeValue(entry.getValue(), null));
			}
			values.clear();
			dispatch(changes);
		}
	}

	/**
	 * The tab settings as a TabModel. Its setters write the layered map, its getters read the
	 * effective values, and copyEffectiveValues() copies those into the TabModel itself, so tab windows that
	 * attach it follow every layer.
	 */
	private class TabSettings extends TabModel {
		public TabModel setOrientation(Orientation orientation) {
			GlobalProperties.this.putOwn(TAB_ORIENTATION, orientation);
			return this;
		}

		public Orientation getOrientation() {
			return (Orientation) GlobalProperties.this.getEffective(TAB_ORIENTATION);
		}

		public TabModel setExpandMode(ExpandMode mode) {
			GlobalProperties.this.putOwn(TAB_EXPAND_MODE, mode);
			return this;
		}

		public ExpandMode getExpandMode() {
			return (ExpandMode) GlobalProperties.this.getEffective(TAB_EXPAND_MODE);
		}

		public TabModel setSizeMode(SizeMode mode) {
			GlobalProperties.this.putOwn(TAB_SIZE_MODE, mode);
			return this;
		}

		public SizeMode getSizeMode() {
			return (SizeMode) GlobalProperties.this.getEffective(TAB_SIZE_MODE);
		}

		/**
		 * Values still unset (DEFAULT while it is being filled) are skipped.
		 */
		void copyEffectiveValues() {
			if(getOrientation() != null)
				super.setOrientation(getOrientation());
			if(getExpandMode() != null)
				super.setExpandMode(getExpandMode());
			if(getSizeMode() != null)
				super.setSizeMode(getSizeMode());
		}
	}

	public class TitleBar {
		private final TitleBarSettings titleBarSettings = new TitleBarSettings();

		public TitleBarSettings getSettings() {
			return titleBarSettings;
		}
	}

	public class TitleBarSettings {
		private final Metrics metrics = new Metrics(TITLE_BAR_ALIGNMENT);

		public boolean isVisible() {
			return TITLE_BAR_VISIBLE.getBoolean(settings);
		}

		public void setVisible(boolean visible) {
			TITLE_BAR_VISIBLE.setBoolean(settings, visible);
		}

		public Orientation getOrientation() {
			return (Orientation) TITLE_BAR_ORIENTATION.getValue(settings);
		}

		public void setOrientation(Orientation orientation) {
			TITLE_BAR_ORIENTATION.setValue(settings, orientation);
		}

		public void setAlternateOrientation(Orientation orientation) {
			TITLE_BAR_ALTERNATE_ORIENTATION.setValue(settings, orientation);
		}

		public Metrics getMetrics() {
			return metrics;
		}
	}

	public class Tabs {
		private final TabArea tabArea = new TabArea();

		public TabModel getSettings() {
			return tabSettings;
		}

		public TabArea getTabArea() {
			return tabArea;
		}
	}

	public class TabArea {
		private final Metrics metrics = new Metrics(TAB_AREA_ALIGNMENT);

		public Metrics getMetrics() {
			return metrics;
		}
	}

	public class Metrics {
		private final Value alignment;

		Metrics(PropertyAccessor key) {
			alignment = new Value(key);
		}

		public Value getAlignment() {
			return alignment;
		}
	}

	/**
	 * One setting, written as a plain value.
	 */
	public class Value {
		private final PropertyAccessor key;

		Value(PropertyAccessor key) {
			this.key = key;
		}

		public void setValue(Object value) {
			key.setValue(settings, value);
		}
	}

	/**
	 * Whether something is laid out live while it is dragged.
	 */
	public class Continuity {
		private final BooleanProperty key;

		Continuity(BooleanProperty key) {
			this.key = key;
		}

		public boolean isContinuous() {
			return key.getBoolean(settings);
		}

		public void setContinuous(boolean continuous) {
			key.setBoolean(settings, continuous);
		}
	}

	public class Indicator {
		public void setStyle(SplitIndicatorStyle style) {
			INDICATOR_STYLE.setValue(settings, style);
		}

		/**
		 * Never null: DEFAULT holds a style that paints the default indicator.
		 */
		public SplitIndicatorStyle getStyle() {
			return (SplitIndicatorStyle) INDICATOR_STYLE.getValue(settings);
		}
	}
}
