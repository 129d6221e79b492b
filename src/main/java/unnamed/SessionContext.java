/*
 * Settings of one layout node, layered over the settings it inherits: what the window may do
 * (minimize, maximize, undock, float when dragged out, dock, close, copy), its namer, its drop
 * filters, its own tab-look layer and its title-bar styles. The flags live in a settings node, so
 * they are inherited, streamed and reset with it.
 */
package unnamed;

public class SessionContext
{
	private static final PropertyGroup GROUP = new PropertyGroup("Window", "What a docking window may do.");

	private static final BooleanProperty MINIMIZE_ENABLED = new BooleanProperty(GROUP, "Minimize Enabled",
			"The window can be minimized.", Accessors.DEFAULT);
	private static final BooleanProperty MAXIMIZE_ENABLED = new BooleanProperty(GROUP, "Maximize Enabled",
			"The window can be maximized.", Accessors.DEFAULT);
	private static final BooleanProperty UNDOCK_ENABLED = new BooleanProperty(GROUP, "Undock Enabled",
			"The window can be undocked.", Accessors.DEFAULT);
	private static final BooleanProperty FLOAT_ENABLED = new BooleanProperty(GROUP, "Drag Out Enabled",
			"The window floats when dragged out of the root.", Accessors.DEFAULT);
	private static final BooleanProperty DOCK_ENABLED = new BooleanProperty(GROUP, "Dock Enabled",
			"A floating window can be docked.", Accessors.DEFAULT);
	private static final BooleanProperty CLOSE_ENABLED = new BooleanProperty(GROUP, "Close Enabled",
			"The window can be closed.", Accessors.DEFAULT);
	private static final BooleanProperty COPY_ENABLED = new BooleanProperty(GROUP, "Copy Enabled",
			"The window can be copied.", Accessors.DEFAULT);

	private static final PropertyGroup LOOK = new PropertyGroup("Window Tab", "Look of a window's tab.");

	private static final ActionSets DEFAULT_FILTERS = new ActionSets();

	private final DockState properties;
	private DockState tabLook;
	private ThemeSet themeSet;

	/**
	 * The bottom layer: every flag on.
	 */
	public SessionContext()
	{
		properties = new DockState(GROUP);
		MINIMIZE_ENABLED.setBoolean(properties, true);
		MAXIMIZE_ENABLED.setBoolean(properties, true);
		UNDOCK_ENABLED.setBoolean(properties, true);
		FLOAT_ENABLED.setBoolean(properties, true);
		DOCK_ENABLED.setBoolean(properties, true);
		CLOSE_ENABLED.setBoolean(properties, true);
		COPY_ENABLED.setBoolean(properties, true);
	}

	/**
	 * An empty layer over parent.
	 */
	public SessionContext(SessionContext parent)
	{
		properties = new DockState(GROUP);
		parent.getProperties().addChild(properties);
	}

	public SessionContext(DockState properties)
	{
		this.properties = properties;
	}

	public DockState getProperties()
	{
		return properties;
	}

	/**
	 * The node whose tree listeners hear of changes to the window.
	 */
	public DockNode getModel()
	{
		return properties;
	}

	/**
	 * A node has no namer of its own, so its window uses the default one.
	 */
	public ItemNamer getNamer()
	{
		return null;
	}

	public ActionSets getDropFilters()
	{
		return DEFAULT_FILTERS;
	}

	/**
	 * The window's own tab-look layer.
	 */
	public DockState getTabLook()
	{
		if(tabLook == null)
			tabLook = new DockState(LOOK);
		return tabLook;
	}

	/**
	 * The title-bar styles of the window.
	 */
	public ThemeSet getThemeSet()
	{
		if(themeSet == null)
			themeSet = new ThemeSet();
		return themeSet;
	}

	/**
	 * A release over no window floats the dragged one.
	 */
	public boolean allowsDrop()
	{
		return isUndockEnabled() && isFloatEnabled();
	}

	public boolean isMinimizeEnabled()
	{
		return MINIMIZE_ENABLED.getBoolean(properties);
	}

	public boolean isMaximizeEnabled()
	{
		return MAXIMIZE_ENABLED.getBoolean(properties);
	}

	public boolean isUndockEnabled()
	{
		return UNDOCK_ENABLED.getBoolean(properties);
	}

	public boolean isFloatEnabled()
	{
		return FLOAT_ENABLED.getBoolean(properties);
	}

	public boolean isDockEnabled()
	{
		return DOCK_ENABLED.getBoolean(properties);
	}

	public boolean isCloseEnabled()
	{
		return CLOSE_ENABLED.getBoolean(properties);
	}

	public boolean isCopyEnabled()
	{
		return COPY_ENABLED.getBoolean(properties);
	}

	/**
	 * The drop filters: the split filter splits a window on one side, the descend filter lets the
	 * search go down into a child, the right one is unused, the insert filter inserts into a tab strip.
	 */
	public static class ActionSets
	{
		private final ActionSet split = new ActionSet() {
			public boolean accepts(DropEvent event)
			{
				LayoutComponent target = event.getTarget();
				LayoutComponent parent = target.getParentNode();
				// Windows inside a tab strip split through their strip; windows in a minimized
				// window bar, the floating windows themselves and the root have no side to split.
				return parent != null && !(parent instanceof ItemStrip) && !target.isMinimized()
						&& !(target instanceof DropTarget)
						&& !(event.getDragged().getParentNode() == target && target.getChildCount() == 1);
			}
		};
		private final ActionSet all = new ActionSet() {
			public boolean accepts(DropEvent event)
			{
				return true;
			}
		};
		private final ActionSet insert = new ActionSet() {
			public boolean accepts(DropEvent event)
			{
				// Dropping into a minimized window bar minimizes.
				return !event.getTarget().isMinimized() || event.getDragged().canMinimize();
			}
		};

		public ActionSet getSplitFilter()
		{
			return split;
		}

		public ActionSet getDescendFilter()
		{
			return all;
		}

		public ActionSet getRight()
		{
			return all;
		}

		public ActionSet getInsertFilter()
		{
			return insert;
		}
	}
}
