/*
 * Style node of a theme: named values and named child nodes. A child is created on first use and
 * is the same object afterwards. Setters return the node, so calls chain; setting null removes
 * the node's own value. A getter returns the node's own value, or else the first non-null value of
 * its inherited nodes in the order setTheme added them. A child inherits from the child of the same
 * name of every node its parent inherits from. Lookups run on every read, so later changes to an
 * inherited node show at once. A stored Sentinel.UNSET reads as null and hides inherited values.
 */
package unnamed;

import java.awt.Color;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.border.Border;

public class NodeList {
	private HashMap values = new HashMap();
	private HashMap children = new HashMap();
	private ArrayList themes = new ArrayList();
	private NodeList parent;
	private String name;

	public NodeList() {
	}

	protected NodeList child(String childName) {
		NodeList node = (NodeList) children.get(childName);
		if (node == null) {
			node = createChild(childName);
			node.parent = this;
			node.name = childName;
			children.put(childName, node);
		}
		return node;
	}

	// The node created for a child name; subclasses give some names their own node type.
	protected NodeList createChild(String childName) {
		return new NodeList();
	}

	// Adds an inherited node after the ones already added.
	public void setTheme(NodeList node) {
		if (!themes.contains(node))
			themes.add(node);
	}

	public void clearTheme(NodeList node) {
		themes.remove(node);
	}

	private ArrayList sources() {
		ArrayList list = new ArrayList(themes);
		if (parent != null) {
			ArrayList above = parent.sources();
			for (int i = 0; i < above.size(); i++)
				list.add(((NodeList) above.get(i)).child(name));
		}
		return list;
	}

	private Object lookup(String key) {
		if (values.containsKey(key))
			return values.get(key);
		ArrayList list = sources();
		for (int i = 0; i < list.size(); i++) {
			Object value = ((NodeList) list.get(i)).lookup(key);
			if (value != null)
				return value;
		}
		return null;
	}

	protected Object get(String key) {
		Object value = lookup(key);
		return value == Sentinel.UNSET ? null : value;
	}

	protected NodeList set(String key, Object value) {
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
		return this;
	}

	public NodeList getNormalState() { return child("normalState"); }
	public NodeList getFocusedState() { return child("focusedState"); }
	public NodeList getContentArea() { return child("contentArea"); }
	public NodeList getTabStyle() { return child("tabStyle"); }
	public NodeList getNormalTab() { return child("normalTab"); }
	public NodeList getSelectedTab() { return child("selectedTab"); }
	public NodeList getTitle() { return child("title"); }
	public NodeList getTabArea() { return child("tabArea"); }
	public NodeList getTabs() { return child("tabs"); }
	public NodeList getHeader() { return child("header"); }
	public NodeList getButtons() { return child("buttons"); }
	public NodeList getBorderStyle() { return child("borderStyle"); }
	public NodeList getPadding() { return child("padding"); }
	public NodeList getBackground() { return child("background"); }
	public NodeList getDefaults() { return child("defaults"); }
	public NodeList getPalette() { return child("palette"); }
	public NodeList getSlots() { return child("slots"); }
	public NodeList getFill() { return child("fill"); }
	public NodeList getLayers() { return child("layers"); }
	public NodeList getPaintLayer() { return child("paintLayer"); }
	public NodeList getBorderLayer() { return child("borderLayer"); }
	public NodeList getOverlay() { return child("overlay"); }
	public NodeList getBorderSlot() { return child("borderSlot"); }
	public NodeList getPaints() { return child("paints"); }
	public NodeList getBorders() { return child("borders"); }
	public NodeList getShadows() { return child("shadows"); }

	public NodeList setBorder(Border border) { return set("border", border); }
	public Border getBorder() { return (Border) get("border"); }
	public NodeList setInsets(Insets insets) { return set("insets", insets); }
	public Insets getInsets() { return (Insets) get("insets"); }
	public NodeList setColor(Color color) { return set("color", color); }
	public Color getColor() { return (Color) get("color"); }
	public NodeList setPaint(ShadowStyle paint) { return set("paint", paint); }
	public ShadowStyle getPaint() { return (ShadowStyle) get("paint"); }
	public NodeList setPainter(ShadowStyle painter) { return set("painter", painter); }
	public NodeList setFilled(boolean filled) { return set("filled", Boolean.valueOf(filled)); }
	public boolean isFilled() { return Boolean.TRUE.equals(get("filled")); }
	public ShadowStyle getPainter() { return (ShadowStyle) get("painter"); }
	public NodeList setSpacing(int spacing) { return set("spacing", Integer.valueOf(spacing)); }
	public Integer getSpacing() { return (Integer) get("spacing"); }
	public NodeList setValue(Object value) { return set("value", value); }
	public NodeList setVisible(boolean visible) { return set("visible", Boolean.valueOf(visible)); }
	public NodeList setDockRegistry(DockRegistry registry) { return set("dockRegistry", registry); }
	public NodeList setLayoutListener(LayoutListener listener) { return set("layoutListener", listener); }
	public ShadowStyle getShadow() { return (ShadowStyle) get("shadow"); }

	// Never null: a node with no tab style of its own or inherited gets a new one.
	public LayoutListener getLayoutListener() {
		LayoutListener listener = (LayoutListener) get("layoutListener");
		if (listener == null) {
			listener = new LayoutListener();
			set("layoutListener", listener);
		}
		return listener;
	}

	// Never null, like getLayoutListener.
	public ThemeSet getPrimary() {
		ThemeSet primary = (ThemeSet) get("primary");
		if (primary == null) {
			primary = new ThemeSet();
			set("primary", primary);
		}
		return primary;
	}
}
