/*
 * The painted look of a panel on its own settings node: opacity, a background colour override, a
 * shadow style, whether the border shows, and mirrored or centred arrangement.
 */
package unnamed;

public class ConstraintSpec {
	private static final PropertyAccessor REVERSED = TabModel.key("Reversed", Boolean.class);
	private static final PropertyAccessor CENTERED = TabModel.key("Centered", Boolean.class);
	private static final PropertyAccessor OPAQUE = TabModel.key("Opaque Area", Boolean.class);
	private static final PropertyAccessor OVERRIDE = TabModel.key("Background Override", Object.class);
	private static final PropertyAccessor SHADOW = TabModel.key("Shadow", ShadowStyle.class);
	private static final PropertyAccessor SHOW_BORDER = TabModel.key("Show Border", Boolean.class);

	/**
	 * A look with no values: opaque, border shown, no shadow or override.
	 */
	public static final ConstraintSpec DEFAULT = new ConstraintSpec();

	private final TabModel.Node node;

	public ConstraintSpec() {
		this(null);
	}

	ConstraintSpec(TabModel.Node container) {
		node = new TabModel.Node(container);
	}

	public DockNode getNode() {
		return node;
	}

	public boolean isReversed() {
		return node.isSet(REVERSED);
	}

	public boolean isCentered() {
		return node.isSet(CENTERED);
	}

	public boolean isOpaque() {
		return !Boolean.FALSE.equals(node.valueOf(OPAQUE));
	}

	public boolean isShowBorder() {
		return !Boolean.FALSE.equals(node.valueOf(SHOW_BORDER));
	}

	/**
	 * The background colour that replaces the component's own, or null.
	 */
	public Object getOverride() {
		return node.valueOf(OVERRIDE);
	}

	public ShadowStyle getShadowStyle() {
		return (ShadowStyle) node.valueOf(SHADOW);
	}

	public ConstraintSpec setShadowStyle(ShadowStyle style) {
		node.store(SHADOW, style);
		return this;
	}

	public ConstraintSpec setShowBorder(boolean show) {
		node.store(SHOW_BORDER, Boolean.valueOf(show));
		return this;
	}

	public ConstraintSpec setOpaque(boolean opaque) {
		node.store(OPAQUE, Boolean.valueOf(opaque));
		return this;
	}
}
