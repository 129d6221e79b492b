/*
 * The look of one tab (despite its name, a settings object): for the normal and the selected
 * state a tab style (border, insets, font, foreground) and an area style (background, opacity),
 * the gap between icon and title, and per-level size modes. Other LayoutListeners can be added on
 * top as layers. A new one reads default insets from a base layer of its own.
 */
package unnamed;

import java.awt.Insets;
import java.util.ArrayList;

public class LayoutListener {
	private static final PropertyAccessor SPACING = TabModel.key("Icon Text Gap", Integer.class);
	private static final ArrayList LEVEL_KEYS = new ArrayList();

	private final TabModel.Node node = new TabModel.Node(null);
	private final State normalState = new State(node);
	private final State selectedState = new State(node);

	public LayoutListener() {
		this(false);
		LayoutListener base = new LayoutListener(false);
		base.normalState.getTabStyle().setInsets(new Insets(2, 4, 2, 4));
		base.selectedState.getTabStyle().setInsets(new Insets(2, 4, 2, 4));
		node.addLayer(base.node, false);
	}

	private LayoutListener(boolean base) {
	}

	public DockNode getNode() {
		return node;
	}

	public LayoutListener setSpacing(int spacing) {
		node.store(SPACING, Integer.valueOf(spacing));
		return this;
	}

	/**
	 * The gap between icon and title; 4 when none is set.
	 */
	public int getSpacing() {
		Object spacing = node.valueOf(SPACING);
		return spacing == null ? 4 : ((Integer) spacing).intValue();
	}

	public State getNormalState() {
		return normalState;
	}

	public State getSelectedState() {
		return selectedState;
	}

	public Level getLevel(int level) {
		synchronized (LEVEL_KEYS) {
			while (LEVEL_KEYS.size() <= level) {
				LEVEL_KEYS.add(TabModel.key("Level " + LEVEL_KEYS.size() + " Size Mode", LevelSizeMode.class));
			}

			return new Level((PropertyAccessor) LEVEL_KEYS.get(level));
		}
	}

	public void addLayoutListener(LayoutListener layer) {
		node.addLayer(layer.node, true);
	}

	public void removeLayoutListener(LayoutListener layer) {
		node.removeLayer(layer.node);
	}

	/**
	 * Copies the other's own values into this one.
	 */
	public void setFrom(LayoutListener other) {
		node.copyFrom(other.node);
	}

	/**
	 * One state's tab style and area style.
	 */
	public static class State {
		private final BorderSpec tabStyle;
		private final TabModel.Style areaStyle;

		State(TabModel.Node container) {
			TabModel.Node node = new TabModel.Node(container);
			tabStyle = new BorderSpec(node);
			areaStyle = new TabModel.Style(node);
		}

		public BorderSpec getTabStyle() {
			return tabStyle;
		}

		public TabModel.Style getAreaStyle() {
			return areaStyle;
		}
	}

	/**
	 * The size mode of one level of tabs.
	 */
	public class Level {
		private final PropertyAccessor key;

		Level(PropertyAccessor key) {
			this.key = key;
		}

		public Level setSizeMode(LevelSizeMode mode) {
			node.store(key, mode);
			return this;
		}

		public LevelSizeMode getSizeMode() {
			return (LevelSizeMode) node.valueOf(key);
		}
	}
}
