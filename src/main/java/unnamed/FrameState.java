/*
 * A tab window: its windows as tabs, the selected one shown below the tabs. While its model node
 * is in the layout, inserted windows and the selection are recorded in it. Its tabbed panel
 * inherits the tab settings of its root's options, and its tab area and tabs follow the tab
 * options of the root that apply to it. A tab window left without tabs takes itself out of the
 * layout once the change that emptied it is over.
 */
package unnamed;

public class FrameState extends ItemStrip
{
	private static final long serialVersionUID = 1L;

	private StripLayout layout;

	public FrameState()
	{
		this(null, new TabWindowNode());
	}

	public FrameState(LayoutComponent view)
	{
		this(view, new TabWindowNode());
	}

	/**
	 * A tab window over an existing model node, showing first when that is not null.
	 */
	public FrameState(LayoutComponent first, TabWindowNode node)
	{
		super(true, node);
		installPopupListener();
		if(first != null)
			appendItem(first);
	}

	public ItemLayout getProperties()
	{
		if(layout == null)
			layout = new StripLayout();
		return layout;
	}

	/**
	 * Lays out with the gap between the tab-area buttons that the docking theme of the root gives,
	 * none without one.
	 */
	public void doLayout()
	{
		ThemeProperties theme = GlobalProperties.themeOf(this);
		Integer spacing = theme == null ? null : theme.getTabArea().getTabs().getButtons().getSpacing();
		((OrientedLayout)TabbedPanel.buttonAreaOf(getListPanel()).getLayout()).setSpacing(spacing == null ? 0 : spacing.intValue());
		super.doLayout();
	}

	/**
	 * Brings the tab area up to date after a change of the tabs.
	 */
	public void refreshLayout()
	{
		updateExtras();
		invalidateLayout();
		revalidate();
		repaint();
	}

	/**
	 * The inserted window is shown.
	 */
	public int doInsertItem(LayoutComponent node, int insertAt)
	{
		int index = super.doInsertItem(node, insertAt);
		setSelectedIndex(index);
		if(recordsModelEdits())
		{
			LayoutComponent child = getChild(index);
			boolean wasAttached = child.getTreeNode().isAttached();
			super.appendChild(child);
			if(!wasAttached)
				child.relayoutChildren();
		}
		return index;
	}

	/**
	 * Only a tab window whose node is in the layout records the order of its tabs.
	 */
	public void appendChild(LayoutComponent child)
	{
		if(recordsModelEdits())
			super.appendChild(child);
	}

	/**
	 * Also records the shown tab's node as the model node's next node; a tab shown as it is
	 * inserted is recorded by its own node, which becomes a child of the model node right after.
	 */
	public void onItemSelected(PaintCache tab)
	{
		super.onItemSelected(tab);
		if(tab == null || tab.getComponent() == null)
			return;
		TreeNode child = getTreeNode().findChildAncestor(tab.getComponent().getTreeNode());
		((ChainedSerializable)getTreeNode()).setNext(child != null ? child : tab.getComponent().getTreeNode());
	}

	public void onTreeChanged()
	{
		if(getChildCount() == 0 && getParentNode() != null)
			removeFromHost();
	}

	/**
	 * Also swaps the inherited tab settings for those of the new root.
	 */
	public void syncWithView(DragSupport view)
	{
		super.syncWithView(view);
		StripLayout strip = (StripLayout)getProperties();
		TabModel settings = null;
		if(view != null && view.getOptions() instanceof GlobalProperties)
			settings = ((GlobalProperties)view.getOptions()).getTabs().getSettings();
		if(settings != strip.transforms)
		{
			if(strip.transforms != null)
				getListPanel().getModel().detach(strip.transforms);
			strip.transforms = settings;
			if(settings != null)
				applyLayout(strip);
		}
	}

	/**
	 * The tab area takes the side, expand mode and visibility rule of the root's tab options that
	 * apply to this tab window (the floating ones inside a floating window), and the tabs read
	 * theirs again.
	 */
	void readOptions(DragSupport root)
	{
		DockConfiguration.TabArea area = root.getOptions().getTabProperties(this).getTabArea();
		getListPanel().getModel().setOrientation(area.getOrientation()).setExpandMode(area.getExpandMode()).getTabArea().setCriteria((Criteria)area.getCriteria().get());
		for(int i = 0; i < getChildCount(); i++)
			getChild(i).getWindowTab().reset();
	}

	/**
	 * The settings of a tab strip: it keeps its minimum size, its tabs start from an empty look,
	 * and its panel inherits the given tab settings.
	 */
	static class StripLayout implements ItemLayout
	{
		private final DockState options = new DockState(new PropertyGroup("Tab Strip", "Look of a strip's tabs."));
		private TabModel transforms;

		public boolean isAutoSize()
		{
			return true;
		}

		public DockState getOptions()
		{
			return options;
		}

		public Object getTransforms()
		{
			return transforms;
		}
	}
}
