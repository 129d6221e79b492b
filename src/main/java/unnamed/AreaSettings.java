/*
 * Settings of one area of a tabbed panel (tab area, button area or content area) on its own node:
 * the node listener, the visibility rule, whether it fills its room, its component style
 * (attachment) and its painted look (spec).
 */
package unnamed;

public class AreaSettings {
	private static final PropertyAccessor CRITERIA = TabModel.key("Visibility", Criteria.class);

	private final TabModel.Node node;
	private final BorderSpec attachment;
	private final ConstraintSpec spec;

	AreaSettings(TabModel.Node container) {
		node = new TabModel.Node(container);
		attachment = new BorderSpec(node);
		spec = new ConstraintSpec(node);
	}

	public DockNode getNode() {
		return node;
	}

	public NodeListener getListener() {
		return (NodeListener) node.valueOf(LayoutKey.KEY_LISTENER);
	}

	public Criteria getCriteria() {
		Criteria criteria = (Criteria) node.valueOf(CRITERIA);
		return criteria == null ? Criteria.ALWAYS : criteria;
	}

	/**
	 * null goes back to the inherited rule.
	 */
	public AreaSettings setCriteria(Criteria criteria) {
		node.store(CRITERIA, criteria);
		return this;
	}

	public boolean isFilling() {
		return !Boolean.FALSE.equals(node.valueOf(LayoutKey.KEY_FILLS_ROOM));
	}

	public BorderSpec getAttachment() {
		return attachment;
	}

	public ConstraintSpec getSpec() {
		return spec;
	}
}
