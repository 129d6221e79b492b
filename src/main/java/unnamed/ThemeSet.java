/*
 * Style set of a view's title bar: the styles of its two states (focused first, normal second),
 * the theme style it follows, the size-hint provider and the extra components. The set's node
 * holds the two state styles as sub-nodes, so a title bar that listens to the set's node hears of
 * every change. The title bar shows the focused style while its view has the focus, else the normal one.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeSet {
	private static final PropertyGroup GROUP = new PropertyGroup("Title Bar Set", "Styles of a view's title bar.");

	public static final PropertyAccessor SIZE_KEY = new DelegatedProperty(GROUP, "Size Hint",
			SizeHintProvider.class, "Gives the title bar's size.", Accessors.DEFAULT);
	public static final PropertyAccessor STYLE_KEY = new DelegatedProperty(GROUP, "Style", Style.class,
			"Theme style the title bar follows.", Accessors.DEFAULT);
	public static final PropertyAccessor LAYOUT_KEY = new DelegatedProperty(GROUP, "Extra Components",
			List.class, "Components shown before the buttons.", Accessors.DEFAULT);

	private static final DelegatedProperty FIRST_KEY = new DelegatedProperty(GROUP, "Normal", DockState.class,
			"Style of the normal title bar.", Accessors.DEFAULT);
	private static final DelegatedProperty SECOND_KEY = new DelegatedProperty(GROUP, "Focused", DockState.class,
			"Style of the focused title bar.", Accessors.DEFAULT);

	private final DockState node = new DockState(GROUP);
	private final ItemStyle first = new ItemStyle();
	private final ItemStyle second = new ItemStyle();
	private ThemeSet parent;
	private boolean focused;
	// Any change of the inherited set restyles whoever listens to this one.
	private final MapListener parentListener = new MapListener() {
		public void onChange(Map changes) {
			node.fireMapChanged(null);
		}
	};

	public ThemeSet() {
		FIRST_KEY.setValue(node, first.getKey());
		SECOND_KEY.setValue(node, second.getKey());
	}

	public DockNode getKey() {
		return node;
	}

	public ItemStyle getFocusedStyle() {
		return first;
	}

	public ItemStyle getNormalStyle() {
		return second;
	}

	public ItemStyle getItemStyle() {
		return focused ? first : second;
	}

	/**
	 * Switches between the two styles and restyles the title bar.
	 */
	public void setFocused(boolean focused) {
		if(focused != this.focused) {
			this.focused = focused;
			node.fireMapChanged(null);
		}
	}

	/**
	 * Layers this set over the given one (over none when null), so that what it does not hold is
	 * read there and each later change there restyles this set's listeners.
	 */
	public void inherit(ThemeSet set) {
		if(set == parent)
			return;
		if(parent != null)
			parent.node.removeHandler(parentListener);
		node.replaceParent(node.getParent(), set == null ? null : set.node);
		first.inherit(set == null ? null : set.first);
		second.inherit(set == null ? null : set.second);
		parent = set;
		if(set != null)
			set.node.addHandler(parentListener);
		node.fireMapChanged(null);
	}

	public ThemeSet withStyle(Style style) {
		STYLE_KEY.setValue(node, style);
		return this;
	}

	public SizeHintProvider getSizeProvider() {
		return (SizeHintProvider)SIZE_KEY.getValue(node);
	}

	public List getLayoutList() {
		return (List)LAYOUT_KEY.getValue(node);
	}

	/**
	 * A change map that names every part of the shown style (gap, spacing, border, look), so
	 * that applying it as a change restyles all of them.
	 */
	public Map getStyleMap() {
		ItemStyle style = getItemStyle();
		Map styleKeys = new HashMap();
		styleKeys.put(ItemStyle.GAP_KEY, new ChangeValue(null, Integer.valueOf(style.getIconGap())));
		styleKeys.put(ItemStyle.SPACING_KEY, new ChangeValue(null, Integer.valueOf(style.getItemSpacing())));
		Map map = new HashMap();
		map.put(style.getKey(), styleKeys);
		map.put(style.getFrame().getNode(), new HashMap());
		map.put(style.getLook().getNode(), new HashMap());
		return map;
	}
}
