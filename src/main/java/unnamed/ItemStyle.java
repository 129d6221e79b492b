/*
 * Style of a view's title bar in one state: caption text and icon, icon-text gap, spacing between
 * the buttons, extra components, the frame's border and colours (a BorderSpec), its painted look
 * (a ConstraintSpec), whether the bar is shown and enabled, and the six buttons. Everything lives
 * in one settings node; the border, look and button nodes are sub-nodes of it, so a change in any
 * of them reaches the listeners of the style's owner.
 */
package unnamed;

import java.util.List;

import javax.swing.Icon;
import javax.swing.border.Border;

public class ItemStyle {
	private static final PropertyGroup GROUP = new PropertyGroup("Title Bar Style", "Style of a view's title bar.");

	// The six buttons, in the order the title bar shows them.
	public static final ModelSource MINIMIZE_BUTTON = new ButtonKey("Minimize Button");
	public static final ModelSource MAXIMIZE_BUTTON = new ButtonKey("Maximize Button");
	public static final ModelSource RESTORE_BUTTON = new ButtonKey("Restore Button");
	public static final ModelSource UNDOCK_BUTTON = new ButtonKey("Undock Button");
	public static final ModelSource DOCK_BUTTON = new ButtonKey("Dock Button");
	public static final ModelSource CLOSE_BUTTON = new ButtonKey("Close Button");

	public static final PropertyAccessor GAP_KEY = IntProperty.create(GROUP, "Icon Text Gap",
			"Gap between the caption's icon and text.", 3, Accessors.DEFAULT);
	public static final PropertyAccessor SPACING_KEY = IntProperty.create(GROUP, "Button Spacing",
			"Gap between the title bar's components.", 3, Accessors.DEFAULT);

	private static final TextProperty CAPTION_KEY = new TextProperty(GROUP, "Caption", "Caption text.",
			Accessors.DEFAULT);
	private static final IconProperty IMAGE_KEY = new IconProperty(GROUP, "Caption Icon", "Caption icon.",
			Accessors.DEFAULT);
	private static final DelegatedProperty ITEMS_KEY = new DelegatedProperty(GROUP, "Extra Components",
			List.class, "Components shown before the buttons.", Accessors.DEFAULT);
	private static final BooleanProperty SHOWN_KEY = new BooleanProperty(GROUP, "Shown",
			"Title bar is shown.", Accessors.DEFAULT);
	private static final BooleanProperty ENABLED_KEY = new BooleanProperty(GROUP, "Enabled",
			"Title bar is enabled.", Accessors.DEFAULT);
	private static final DelegatedProperty BORDER_KEY = new DelegatedProperty(GROUP, "Frame", DockState.class,
			"Border, colours and font.", Accessors.DEFAULT);
	private static final DelegatedProperty LOOK_KEY = new DelegatedProperty(GROUP, "Look", DockState.class,
			"Painted look.", Accessors.DEFAULT);

	private final DockState node = new DockState(GROUP);
	private final BorderSpec border = new BorderSpec();
	private final ConstraintSpec constraint = new ConstraintSpec();
	private final Slot slot = new Slot();
	private ItemStyle parent;

	public ItemStyle() {
		BORDER_KEY.setValue(node, border.getNode());
		LOOK_KEY.setValue(node, constraint.getNode());
		((ButtonKey)MINIMIZE_BUTTON).setValue(node, ButtonDescriptor.createNode(MinimizeAction.INSTANCE, SharedInstances.getPrimary()));
		((ButtonKey)MAXIMIZE_BUTTON).setValue(node, ButtonDescriptor.createNode(MaximizeAction.INSTANCE, SharedInstances.getSecondary()));
		((ButtonKey)RESTORE_BUTTON).setValue(node, ButtonDescriptor.createNode(EditorClickAction.INSTANCE, SharedInstances.getTertiary()));
		((ButtonKey)UNDOCK_BUTTON).setValue(node, ButtonDescriptor.createNode(UndockAction.INSTANCE, SharedInstances.getQuaternary()));
		((ButtonKey)DOCK_BUTTON).setValue(node, ButtonDescriptor.createNode(SingletonAction.INSTANCE, SharedInstances.getQuinary()));
		((ButtonKey)CLOSE_BUTTON).setValue(node, ButtonDescriptor.createNode(DefaultClickAction.INSTANCE, SharedInstances.getSenary()));
	}

	public DockNode getKey() {
		return node;
	}

	public boolean hasText() {
		return getText() != null;
	}

	public String getText() {
		return (String)CAPTION_KEY.getValue(node);
	}

	public ItemStyle setText(String text) {
		CAPTION_KEY.setValue(node, text);
		return this;
	}

	public boolean hasIcon() {
		return getIcon() != null;
	}

	public Icon getIcon() {
		return IMAGE_KEY.getIcon(node);
	}

	public ItemStyle setIcon(Icon icon) {
		IMAGE_KEY.setIcon(node, icon);
		return this;
	}

	/**
	 * 4 pixels when not set.
	 */
	public int getIconGap() {
		Integer gap = (Integer)GAP_KEY.getValue(node);
		return gap == null ? 4 : gap.intValue();
	}

	/**
	 * 2 pixels when not set.
	 */
	public int getItemSpacing() {
		Integer spacing = (Integer)SPACING_KEY.getValue(node);
		return spacing == null ? 2 : spacing.intValue();
	}

	public List getLayoutItems() {
		return (List)ITEMS_KEY.getValue(node);
	}

	public BorderSpec getFrame() {
		return border;
	}

	public ConstraintSpec getLook() {
		return constraint;
	}

	public Slot getSlotStyle() {
		return slot;
	}

	public ItemStyle setShown(boolean shown) {
		SHOWN_KEY.setBoolean(node, shown);
		return this;
	}

	public ItemStyle setEnabled(boolean enabled) {
		ENABLED_KEY.setBoolean(node, enabled);
		return this;
	}

	/**
	 * Shown and enabled unless this style or one it inherits says otherwise.
	 */
	public boolean isShown() {
		return !Boolean.FALSE.equals(SHOWN_KEY.getValue(node));
	}

	public boolean isEnabled() {
		return !Boolean.FALSE.equals(ENABLED_KEY.getValue(node));
	}

	/**
	 * Reads what this style does not hold from the given one (from none when null): its settings
	 * node, its frame and its look.
	 */
	void inherit(ItemStyle style) {
		node.replaceParent(node.getParent(), style == null ? null : style.node);
		if(parent != null) {
			((TabModel.Node)border.getNode()).removeLayer((TabModel.Node)parent.border.getNode());
			((TabModel.Node)constraint.getNode()).removeLayer((TabModel.Node)parent.constraint.getNode());
		}
		parent = style;
		if(style != null) {
			((TabModel.Node)border.getNode()).addLayer((TabModel.Node)style.border.getNode(), false);
			((TabModel.Node)constraint.getNode()).addLayer((TabModel.Node)style.constraint.getNode(), false);
		}
	}

	/**
	 * The frame around the title bar: its border and painted look.
	 */
	public class Slot {
		private final SlotLook look = new SlotLook();

		public Slot setFrame(Border frame) {
			border.setBorder(frame);
			return this;
		}

		public Slot setShadow(ShadowStyle shadow) {
			constraint.setShadowStyle(shadow);
			return this;
		}

		public SlotLook getConstraint() {
			return look;
		}
	}

	/**
	 * Sets the title bar's painted look from another ConstraintSpec.
	 */
	public class SlotLook {
		public void setConstraint(ConstraintSpec spec) {
			constraint.setShadowStyle(spec.getShadowStyle());
		}
	}

	/**
	 * A button's settings node, stored under this key in a style node.
	 */
	private static class ButtonKey extends DelegatedProperty implements ModelSource {
		ButtonKey(String name) {
			super(GROUP, name, DockState.class, name + " settings.", Accessors.DEFAULT);
		}

		public DockNode resolve(DockNode context) {
			return ((DockState)context).getProperty(this);
		}
	}
}
