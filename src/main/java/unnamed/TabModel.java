/*
 * Layered settings of a TabbedPanel. Values live in a tree of nodes: the model's own node holds
 * the panel-wide keys, and child nodes hold the three areas (tab area, button area, content area),
 * the buttons and the tab states. A value is read from the node itself, else from the layers it
 * inherits: attached models first, the most recently attached on top, then the model given to the
 * constructor. Every change of an effective value reaches the map listeners of the changed node and
 * of the nodes above it as one change map: node -> (key -> ChangeValue).
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.border.Border;

public class TabModel {
	private static final PropertyGroup GROUP = new PropertyGroup("Tabbed Panel", "Settings of tabbed panels and their tabs");

	public static final PropertyAccessor KEY_FONT = key("Tab Font", Font.class);
	public static final PropertyAccessor KEY_COLOR = key("Tab Color", Color.class);
	public static final PropertyAccessor KEY_STYLE = key("Tab Size Mode", SizeMode.class);
	public static final PropertyAccessor KEY_EXPAND = key("Expand Mode", ExpandMode.class);
	public static final PropertyAccessor KEY_TOOLBAR = key("Tab Drop Down", ToolbarMode.class);
	public static final PropertyAccessor KEY_PADDING = key("Strip Padding", Integer.class);
	public static final PropertyAccessor KEY_GAP = key("Tab Spacing", Integer.class);
	public static final PropertyAccessor KEY_VISIBLE = key("Underline", Boolean.class);
	public static final PropertyAccessor KEY_EXPANDED = key("Squeeze Tabs", Boolean.class);
	public static final PropertyAccessor KEY_ALIGNMENT = key("Tab Alignment", Alignment.class);
	public static final PropertyAccessor KEY_ORIENTATION = key("Orientation", Orientation.class);
	public static final PropertyAccessor KEY_BORDER = key("Paint Shadow", Boolean.class);
	public static final PropertyAccessor KEY_BORDER_SIZE = key("Shadow Size", Integer.class);
	public static final PropertyAccessor KEY_BORDER_STYLE = key("Shadow Color", Color.class);
	public static final PropertyAccessor KEY_BORDER_PADDING = key("Shadow Fade", Boolean.class);
	public static final PropertyAccessor KEY_BORDER_COLOR = key("Header Line Color", Color.class);
	public static final PropertyAccessor KEY_BORDER_WIDTH = key("Shadow Strength", Integer.class);
	public static final PropertyAccessor KEY_LISTENER = key("Content Listener", NodeListener.class);
	private static final PropertyAccessor SELECTION_KEY = key("Deselect On Click", Boolean.class);
	private static final PropertyAccessor AUTO_SELECT_KEY = key("Focus Follows Activation", Boolean.class);
	private static final PropertyAccessor DROP_POLICY_KEY = key("Drop Policy", Object.class);

	private final Node node = new Node(null);
	private final AreaSettings content = new AreaSettings(node);
	private final AreaSettings layoutSpec = new AreaSettings(node);
	private final AreaSettings contentPanel = new AreaSettings(node);
	private final ButtonSet buttons = new ButtonSet(node);
	private final State normalState = new State(node);
	private final State focusedState = new State(node);
	private final State hoverState = new State(node);

	/**
	 * A model of its own values only, apart from a content-area border, so that every theme
	 * built on it has one.
	 */
	public TabModel() {
		contentPanel.getAttachment().setBorder(new TabBorder());
	}

	/**
	 * An empty model that reads what it does not hold from inherited.
	 */
	public TabModel(TabModel inherited) {
		node.addLayer(inherited.node, false);
	}

	/**
	 * A new model holding a value for every setting: tabs on top, scrolling, no drop-down button.
	 */
	public static TabModel defaultSettings() {
		TabModel m = new TabModel();
		Node n = m.node;
		n.store(KEY_ORIENTATION, Orientation.TOP);
		n.store(KEY_EXPAND, ExpandMode.ENABLED);
		n.store(KEY_TOOLBAR, ToolbarMode.NONE);
		n.store(KEY_STYLE, SizeMode.STRETCH);
		n.store(KEY_PADDING, Integer.valueOf(2));
		n.store(KEY_GAP, Integer.valueOf(0));
		n.store(KEY_VISIBLE, Boolean.FALSE);
		n.store(KEY_EXPANDED, Boolean.TRUE);
		n.store(KEY_BORDER, Boolean.FALSE);
		n.store(KEY_BORDER_SIZE, Integer.valueOf(4));
		n.store(KEY_BORDER_STYLE, Color.BLACK);
		n.store(KEY_BORDER_PADDING, Boolean.TRUE);
		n.store(KEY_BORDER_WIDTH, Integer.valueOf(64));
		n.store(SELECTION_KEY, Boolean.FALSE);
		n.store(AUTO_SELECT_KEY, Boolean.TRUE);
		return m;
	}

	static PropertyAccessor key(String name, Class type) {
		return new DelegatedProperty(GROUP, name, type, name, Accessors.DEFAULT);
	}

	public void attach(TabModel layer) {
		node.addLayer(layer.node, true);
	}

	public void detach(TabModel layer) {
		node.removeLayer(layer.node);
	}

	/**
	 * Attaches settings given as a TabModel, such as a tab window's transforms; anything else is
	 * ignored.
	 */
	public void transform(Object settings) {
		if (settings instanceof TabModel) {
			attach((TabModel) settings);
		}
	}

	public DockNode getNode() {
		return node;
	}

	public AreaSettings getContent() {
		return content;
	}

	public AreaSettings getLayoutSpec() {
		return layoutSpec;
	}

	public AreaSettings getContentPanel() {
		return contentPanel;
	}

	public ButtonSet getButtons() {
		return buttons;
	}

	public State getNormalState() {
		return normalState;
	}

	public State getFocusedState() {
		return focusedState;
	}

	public State getHoverState() {
		return hoverState;
	}

	public Font getTabFont() {
		return (Font) node.valueOf(KEY_FONT);
	}

	public Color getTabColor() {
		return (Color) node.valueOf(KEY_COLOR);
	}

	public SizeMode getSizeMode() {
		return (SizeMode) node.valueOf(KEY_STYLE);
	}

	public ExpandMode getExpandMode() {
		return (ExpandMode) node.valueOf(KEY_EXPAND);
	}

	public ToolbarMode getToolbarMode() {
		return (ToolbarMode) node.valueOf(KEY_TOOLBAR);
	}

	public int getGap() {
		return node.intOf(KEY_PADDING);
	}

	public int getSpacing() {
		return node.intOf(KEY_GAP);
	}

	public boolean getUnderline() {
		return node.isSet(KEY_VISIBLE);
	}

	public boolean getWrapSetting() {
		return node.isSet(KEY_EXPANDED);
	}

	public Alignment getAlignment() {
		return (Alignment) node.valueOf(KEY_ALIGNMENT);
	}

	public Orientation getOrientation() {
		Orientation o = (Orientation) node.valueOf(KEY_ORIENTATION);
		return o == null ? Orientation.TOP : o;
	}

	public boolean isBordered() {
		return node.isSet(KEY_BORDER);
	}

	public int getBorderInset() {
		return node.intOf(KEY_BORDER_SIZE);
	}

	public Color getBorderSpec() {
		return (Color) node.valueOf(KEY_BORDER_STYLE);
	}

	public int getBorderWidth() {
		return node.intOf(KEY_BORDER_WIDTH);
	}

	public Color getHeaderSpec() {
		return (Color) node.valueOf(KEY_BORDER_COLOR);
	}

	public boolean getFontSpec() {
		return node.isSet(KEY_BORDER_PADDING);
	}

	public NodeListener getListener() {
		return (NodeListener) node.valueOf(KEY_LISTENER);
	}

	public boolean hasSelection() {
		return node.isSet(SELECTION_KEY);
	}

	public boolean isAutoSelect() {
		return node.isSet(AUTO_SELECT_KEY);
	}

	public Object getDropPolicy() {
		return node.valueOf(DROP_POLICY_KEY);
	}

	public TabModel setPaintBorder(boolean paint) {
		node.store(KEY_BORDER, Boolean.valueOf(paint));
		return this;
	}

	public TabModel setPaintBackground(boolean paint) {
		contentPanel.getSpec().setOpaque(paint);
		return this;
	}

	/**
	 * A compact strip has no padding before its first tab; false goes back to the inherited padding.
	 */
	public TabModel setCompact(boolean compact) {
		node.store(KEY_PADDING, compact ? Integer.valueOf(0) : null);
		return this;
	}

	public TabModel setTabSpacing(int spacing) {
		node.store(KEY_GAP, Integer.valueOf(spacing));
		return this;
	}

	public TabModel setOpaque(boolean opaque) {
		content.getSpec().setOpaque(opaque);
		return this;
	}

	public TabModel setExpandMode(ExpandMode mode) {
		node.store(KEY_EXPAND, mode);
		return this;
	}

	public TabModel setSizeMode(SizeMode mode) {
		node.store(KEY_STYLE, mode);
		return this;
	}

	public TabModel setOrientation(Orientation orientation) {
		node.store(KEY_ORIENTATION, orientation);
		return this;
	}

	/**
	 * The look of the tabs in one state: the border style, the content style and the label style.
	 */
	public static class State {
		private static final PropertyAccessor ENABLED = key("State Enabled", Boolean.class);

		private final Node node;
		private final BorderSpec borderStyle;
		private final Style contentStyle;
		private final Style labelStyle;

		State(Node container) {
			node = new Node(container);
			borderStyle = new BorderSpec(node);
			contentStyle = new Style(node);
			labelStyle = new Style(node);
		}

		public State setEnabled(boolean enabled) {
			node.store(ENABLED, Boolean.valueOf(enabled));
			return this;
		}

		/**
		 * Whether tabs take this state's look; true unless set to false.
		 */
		public boolean isEnabled() {
			return !Boolean.FALSE.equals(node.valueOf(ENABLED));
		}

		public BorderSpec getBorderStyle() {
			return borderStyle;
		}

		public Style getContentStyle() {
			return contentStyle;
		}

		public Style getLabelStyle() {
			return labelStyle;
		}
	}

	/**
	 * Background, opacity, stretching, border and insets of one part of a tab.
	 */
	public static class Style {
		private static final PropertyAccessor STRETCHED = key("Stretched", Boolean.class);
		private static final PropertyAccessor BACKGROUND = key("Background", ShadowStyle.class);
		private static final PropertyAccessor OPAQUE = key("Opaque", Boolean.class);

		private final Node node;

		Style(Node container) {
			node = new Node(container);
		}

		public Style setStretched(boolean stretched) {
			node.store(STRETCHED, Boolean.valueOf(stretched));
			return this;
		}

		public Style setBackground(ShadowStyle background) {
			node.store(BACKGROUND, background);
			return this;
		}

		public Style setOpaque(boolean opaque) {
			node.store(OPAQUE, Boolean.valueOf(opaque));
			return this;
		}

		public Style setBorder(Border border) {
			node.store(BorderSpec.BORDER, border);
			return this;
		}

		public Style setInsets(Insets insets) {
			node.store(BorderSpec.INSETS, insets);
			return this;
		}

		public ShadowStyle getBackground() {
			return (ShadowStyle) node.valueOf(BACKGROUND);
		}

		public boolean isOpaque() {
			return node.isSet(OPAQUE);
		}

		public boolean isStretched() {
			return node.isSet(STRETCHED);
		}
	}

	/**
	 * One settings node. It keeps its own values, the nodes it inherits from (layers), links that
	 * let a key read another node's key, and its child nodes. Adding a layer also pairs the child
	 * nodes in order, so two models of the same shape inherit area by area. A change is found by
	 * reading every affected node and key before and after it; the keys whose effective value
	 * differs are sent, in one map, to the handlers of the changed nodes and of their containers.
	 * As a ValueAccessor it gives property definitions its values.
	 */
	public static class Node extends DockState {
		private final HashMap values = new HashMap();
		private final ArrayList layers = new ArrayList();
		private final ArrayList dependents = new ArrayList();
		private final HashMap links = new HashMap();
		private final ArrayList linkers = new ArrayList();
		private final ArrayList children = new ArrayList();
		private final ArrayList handlers = new ArrayList();
		private final Node container;

		public Node(Node container) {
			super(GROUP);
			this.container = container;

			if (container != null) {
				container.children.add(this);
			}
		}

		/**
		 * Nodes are compared by identity, as change maps and layer lists need.
		 */
		public boolean equals(Object o) {
			return o == this;
		}

		public int hashCode() {
			return System.identityHashCode(this);
		}

		public Object valueOf(Object key) {
			if (values.containsKey(key)) {
				return values.get(key);
			}

			Object[] link = (Object[]) links.get(key);
			Object value = link == null ? null : ((Node) link[0]).valueOf(link[1]);

			for (int i = 0; value == null && i < layers.size(); i++) {
				value = ((Node) layers.get(i)).valueOf(key);
			}

			return value;
		}

		int intOf(Object key) {
			Object value = valueOf(key);
			return value instanceof Integer ? ((Integer) value).intValue() : 0;
		}

		boolean isSet(Object key) {
			return Boolean.TRUE.equals(valueOf(key));
		}

		/**
		 * Sets this node's own value; null removes it, so the inherited value shows again.
		 */
		public void store(Object key, Object value) {
			ArrayList affected = new ArrayList();
			collect(key, affected);
			snapshot(affected);

			if (value == null) {
				values.remove(key);
			} else {
				values.put(key, value);
			}

			fire(affected);
		}

		/**
		 * Inherits from layer: in front of the other layers, or behind them.
		 */
		public void addLayer(Node layer, boolean front) {
			changeLayer(layer, front ? 1 : 0);
		}

		public void removeLayer(Node layer) {
			changeLayer(layer, -1);
		}

		/**
		 * Lets key read sourceKey of source while this node has no value of its own.
		 */
		public void link(PropertyAccessor key, DockState source, PropertyAccessor sourceKey) {
			if (!(source instanceof Node)) {
				super.link(key, source, sourceKey);
				return;
			}

			ArrayList affected = new ArrayList();
			collect(key, affected);
			snapshot(affected);
			links.put(key, new Object[] {source, sourceKey});
			((Node) source).linkers.add(new Object[] {this, key, sourceKey});
			fire(affected);
		}

		/**
		 * Copies the other node's own values, and those of its child nodes, into this tree.
		 */
		public void copyFrom(Node other) {
			for (Iterator it = new ArrayList(other.values.keySet()).iterator(); it.hasNext();) {
				Object key = it.next();
				store(key, other.values.get(key));
			}

			for (int i = 0; i < children.size() && i < other.children.size(); i++) {
				child(i).copyFrom(other.child(i));
			}
		}

		public Object read(DelegatedProperty property, Object target) {
			return valueOf(property);
		}

		public void write(DelegatedProperty property, Object target, Object value) {
			store(property, value);
		}

		public void resetValue(DelegatedProperty property, Object target) {
			store(property, null);
		}

		public void addHandler(MapListener listener) {
			handlers.add(listener);
		}

		public void removeHandler(MapListener listener) {
			handlers.remove(listener);
		}

		private Node child(int i) {
			return (Node) children.get(i);
		}

		private void changeLayer(Node layer, int mode) {
			ArrayList affected = new ArrayList();
			collectLayer(layer, affected);
			snapshot(affected);
			joinLayer(layer, mode);
			fire(affected);
		}

		// mode 1 adds in front, 0 adds behind, -1 removes
		private void joinLayer(Node layer, int mode) {
			if (mode < 0) {
				if (layers.remove(layer)) {
					layer.dependents.remove(this);
				}
			} else if (layer != this && !layers.contains(layer)) {
				layers.add(mode > 0 ? 0 : layers.size(), layer);
				layer.dependents.add(this);
			}

			for (int i = 0; i < children.size() && i < layer.children.size(); i++) {
				child(i).joinLayer(layer.child(i), mode);
			}
		}

		// Adds the node and key, and every node and key that reads it through a layer or a link.
		private void collect(Object key, ArrayList out) {
			for (int i = 0; i < out.size(); i++) {
				Object[] entry = (Object[]) out.get(i);

				if (entry[0] == this && entry[1] == key) {
					return;
				}
			}

			out.add(new Object[] {this, key, null});

			for (int i = 0; i < dependents.size(); i++) {
				((Node) dependents.get(i)).collect(key, out);
			}

			for (int i = 0; i < linkers.size(); i++) {
				Object[] linker = (Object[]) linkers.get(i);

				if (linker[2] == key) {
					((Node) linker[0]).collect(linker[1], out);
				}
			}
		}

		private void collectLayer(Node layer, ArrayList out) {
			ArrayList keys = new ArrayList();
			layer.keys(keys);

			for (int i = 0; i < keys.size(); i++) {
				collect(keys.get(i), out);
			}

			for (int i = 0; i < children.size() && i < layer.children.size(); i++) {
				child(i).collectLayer(layer.child(i), out);
			}
		}

		// Every key this node can give a value for.
		private void keys(ArrayList out) {
			for (Iterator it = values.keySet().iterator(); it.hasNext();) {
				Object key = it.next();

				if (!out.contains(key)) {
					out.add(key);
				}
			}

			for (Iterator it = links.keySet().iterator(); it.hasNext();) {
				Object key = it.next();

				if (!out.contains(key)) {
					out.add(key);
				}
			}

			for (int i = 0; i < layers.size(); i++) {
				((Node) layers.get(i)).keys(out);
			}
		}

		private static void snapshot(ArrayList affected) {
			for (int i = 0; i < affected.size(); i++) {
				Object[] entry = (Object[]) affected.get(i);
				entry[2] = ((Node) entry[0]).valueOf(entry[1]);
			}
		}

		private static void fire(ArrayList affected) {
			IdentityHashMap changes = new IdentityHashMap();

			for (int i = 0; i < affected.size(); i++) {
				Object[] entry = (Object[]) affected.get(i);
				Object now = ((Node) entry[0]).valueOf(entry[1]);

				if (entry[2] == null ? now != null : !entry[2].equals(now)) {
					Map map = (Map) changes.get(entry[0]);

					if (map == null) {
						map = new HashMap();
						changes.put(entry[0], map);
					}

					map.put(entry[1], new ChangeValue(entry[2], now));
				}
			}

			ArrayList targets = new ArrayList();

			for (Iterator it = changes.keySet().iterator(); it.hasNext();) {
				for (Node n = (Node) it.next(); n != null; n = n.container) {
					for (int i = 0; i < n.handlers.size(); i++) {
						if (!targets.contains(n.handlers.get(i))) {
							targets.add(n.handlers.get(i));
						}
					}
				}
			}

			for (int i = 0; i < targets.size(); i++) {
				((MapListener) targets.get(i)).onChange(changes);
			}
		}
	}
}
