/*
 * Shows a node's child components as tabs in a TabbedPanel, and the tab list is the only record of
 * the children: getChild and getChildCount read straight from it. Inserts, swaps and selection
 * changes run between beginUpdate and endUpdate. While that nesting counter is raised,
 * onItemSelected and ItemStripListener skip their own activation, events and view invalidation.
 * During a drag, findFallbackHandler either moves an own tab under the pointer or shows a
 * placeholder tab, then returns dragHandler, whose drop and exit finish or undo that
 * preview. readFrom and readItemsWithContext empty the strip and rebuild its tabs from a stream.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

public abstract class ItemStrip extends LayoutComponent 
{
	/**
	 * Cross-axis thickness in pixels that adjustSize imposes when auto-size is off: a horizontal
	 * strip's minimum height becomes 7, a vertical strip's minimum width becomes 7.
	 */
	private static int defaultSize = 7;
    
	/**
	 * Handler that findFallbackHandler returns while a drag hovers over the tabs; it completes the
	 * drop, or undoes the tab preview when the pointer moves to another handler.
	 */
	private final DropHandler dragHandler = new DropHandler() {
		public boolean isBlocked()
		{
			return false;
		}
		
		public void drop(LayoutComponent layoutComponent, MouseEvent event)
		{
			// An own tab was already moved live during the drag, so it is only handed to
			// appendChild rather than being inserted again.
			if (layoutComponent.getParentNode() == ItemStrip.this)
			{
				ItemStrip.this.appendChild(layoutComponent);
			}
			else
			{
				// The placeholder's current position becomes the insert index; it must be read
				// before clearPlaceholder removes the placeholder, or indexOfTab would no longer
				// find it.
				int index = listPanel.indexOfTab(placeholder);
				clearPlaceholder();
				
				try {
					// If ensureCompatible throws ActionException the insert is skipped, and the
					// placeholder is already gone either way.
					layoutComponent.ensureCompatible(ItemStrip.this);
					
					// With Shift held, doInsertItem is called directly, without the BatchScheduler
					// begin/end pair that insertItemAt wraps around it.
					if (event.isShiftDown())
					{
						doInsertItem(layoutComponent, index);
					}
					else
					{
						insertItemAt(layoutComponent, index);
					}
				} catch (ActionException err) {}
			}
		}

		public void exit(LayoutComponent fromComponent, DropHandler toHandler)
		{
			// Nothing is undone while the pointer stays with this same handler.
			if (toHandler != this)
			{
				if (fromComponent.getParentNode() == ItemStrip.this)
				{
					// An own tab dragged away from the strip goes back to the stored insertIndex;
					// its selected flag is read before removeTab and reapplied after the reinsert.
					PaintCache item = fromComponent.getWindowTab();
					boolean selected = item.isSelected();
					listPanel.removeTab(item);
					listPanel.insertTab(item, insertIndex);
					if (selected)
					{
						item.setSelected(true);		
					}
				}
				else
				{
					// When a foreign component leaves, its placeholder tab is removed.
					clearPlaceholder();
				}
			}
		}
    };
    
	/**
	 * Panel holding one PaintCache tab per child; it is the strip's view and the source of child
	 * order and count.
	 */
	private TabbedPanel listPanel;
	/**
	 * Placeholder tab shown while a foreign component is dragged over the strip; null when no
	 * preview is shown.
	 */
	private PaintCache placeholder;
	/**
	 * Nesting depth of beginUpdate calls; isUpdating reports true while it is above zero.
	 */
	private int updateDepth;
	/**
	 * Position where exit puts an own dragged tab back; set from outside through setInsertIndex.
	 */
	private int insertIndex;
	/**
	 * Components that updateExtras places ahead of the slots filled by fillExtras; null counts as
	 * none.
	 */
	private List extraComponents;

	/**
	 * With withContentArea true (a tab window), the panel is backed by a TabOwner and both report sizes that depend on
	 * auto-size; otherwise the panel has a null owner. In both cases, when the layout's auto-size
	 * is off, the panel's minimum size is reduced to defaultSize on the cross axis.
	 */
	public ItemStrip(boolean withContentArea, TreeNode treeNode)
	{
		super(treeNode);
		
		if (withContentArea)
		{
			TabOwner tabOwner = new TabOwner() {
				public Dimension getMinimumSize()
				{
					ItemLayout layout = getProperties();
					if (layout.isAutoSize())
					{
						return super.getMinimumSize();
					}
					else
					{
						// With auto-size off, the owner reports no minimum at all, so the panel's
						// own override sets the limit.
						return new Dimension(0,0);
					}
				}
			};
			
			this.listPanel = new TabbedPanel(tabOwner, true) {
				public Dimension getMinimumSize()
				{
					ItemLayout layout = getProperties();
					if (layout.isAutoSize())
					{
						return super.getMinimumSize();
					}
					else
					{
						return adjustSize(super.getMinimumSize());
					}
				}
			};
			// The owner needs a back reference to the panel created just above, so it can only be
			// set once construction is done.
			tabOwner.setTabbedPanel(this.listPanel);
		}
		else
		{
			this.listPanel = new TabbedPanel(null) {
				public Dimension getMinimumSize()
				{
					ItemLayout layout = getProperties();
					if (layout.isAutoSize())
					{
						return super.getMinimumSize();
					}
					else
					{
						return adjustSize(super.getMinimumSize());
					}
				}
			};
		}
		// One listener handles tab selection; ItemStripListener relays panel and link events back
		// to this strip.
		this.listPanel.addListener(new TabSelectionHandler(ItemStrip.this, this.listPanel));
		setView(this.listPanel);
		getListPanel().addListener(new ItemStripListener(this));
	}

	/**
	 * Popup menus are triggered on press on some platforms and on release on others, so both
	 * events run the same isPopupTrigger check.
	 */
	public void installPopupListener()
	{
		getListPanel().addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e)
			{
				if (e.isPopupTrigger())
				{
					showContextMenu(e);
				}
			}
			
			public void mouseReleased(MouseEvent e)
			{
				mousePressed(e);
			}
		});
	}
	
	/**
	 * Keeps the length along the tab axis and replaces the cross-axis size; for example, a
	 * horizontal 120x30 minimum becomes 120x7.
	 */
	private Dimension adjustSize(Dimension d)
	{
		if (this.listPanel.getModel().getOrientation().isHorizontal())	
		{
			return new Dimension(d.width, defaultSize);
		}
		else
		{
			return new Dimension(defaultSize, d.height);
		}
	}
		
	public abstract ItemLayout getProperties();
	
	/**
	 * Returns null when no tab is selected, for example on an empty strip.
	 */
	public LayoutComponent getSelectedItem() 
	{
		PaintCache item = (PaintCache) listPanel.getSelectedTab();
        return item == null ? null : item.getComponent();
	}

    /**
     * An index of -1 clears the selection. If the requested tab is already selected, nothing
     * happens. Otherwise the old item gets fireWindowHidden and the new one fireWindowShown here, while
     * updateDepth is raised so that the strip's and listener's own handlers do nothing if
     * selectTab triggers them.
     */
    public void setSelectedIndex(int index) 
    {
		beginUpdate();
		try {
			ParentContainer newTab = index == -1 ? null : listPanel.getTab(index);
			ParentContainer oldTab = listPanel.getSelectedTab();
			if (newTab != oldTab)
			{
				listPanel.selectTab(newTab);
				invalidateViews();
				
		        if (oldTab != null)
		        {
		        	((PaintCache) oldTab).getComponent().fireWindowHidden(((PaintCache) oldTab).getComponent());
		        }
		        if (newTab != null)
		        {
		        	((PaintCache) newTab).getComponent().fireWindowShown(((PaintCache) newTab).getComponent());
		        }
			}
		} finally {
			endUpdate();
		}
    }

	/**
	 * Appends by inserting at the current tab count.
	 */
	public void appendItem(LayoutComponent node) 
	{
    	BatchScheduler.current().begin();
		try {
			insertItemAt(node, listPanel.getTabCount());
		} finally {
	    	BatchScheduler.current().end();
		}
	}
	
	/**
	 * Wraps doInsertItem in a BatchScheduler begin/end pair that is closed even if the insert
	 * throws; returns the index the tab ended up at.
	 */
	public int insertItemAt(LayoutComponent node, int insertAt)
	{
    	BatchScheduler.current().begin();
		try {
    		return doInsertItem(node, insertAt);
		} finally {
	    	BatchScheduler.current().end();
		}
	}

	public int doInsertItem(LayoutComponent node, int insertAt)
	{
		// The node's state is captured before wrapping and reparenting, and restored on the node
		// once the tab is in place.
		SavedState state = node.captureState();
		beginBatch(node.getParentNode());
		beginUpdate();
		try {
			// Remembers the tab at insertAt rather than the number, and looks its index up again
			// after wrapIfNeeded and removeFromParent. For example, with tabs A,B,C and insertAt
			// 1, replaceTab is B; if A were removed meanwhile, B sits at 0 and the new tab still
			// lands just before B. An index at or past the end appends.
			ParentContainer replaceTab = insertAt >= this.listPanel.getTabCount() ? null : this.listPanel.getTab(insertAt);
			LayoutComponent item = node.wrapIfNeeded(this);
			item.removeFromParent();
			attachProperties(item);
			PaintCache tab = item.getWindowTab();
			int index = replaceTab == null ? listPanel.getTabCount() : listPanel.indexOfTab(replaceTab);
			listPanel.insertTab(tab, index);
			adoptChild(item);
			node.restoreState(state);
			return index;
		} finally {
			endUpdate();
			endBatch();
		}
	}

	public boolean isSelectedFor(LayoutComponent child) 
	{
		// True only when the base class agrees and the child is the visible tab.
		return super.isSelectedFor(child) && child == getSelectedItem();
	}

	public void clearSelection(LayoutComponent claimant) 
	{
		// The claimant's tab is selected before the base class clears the selection.
		setSelectedIndex(indexOfChild(claimant));
		super.clearSelection(claimant);
	}

	public boolean isParentFocused() 
	{
		return true;
	}

	public void applyLayout(ItemLayout p) 
	{
		getListPanel().getModel().transform(p.getTransforms());
	}

	public void notifyAll(Editable notifier) {
		// Only the visible item is notified; with no selection nothing happens.
		if (getSelectedItem() != null)
		{
			getSelectedItem().notifyAll(notifier);
		}
	}
	
	public LayoutComponent getFirstChild()
	{
		// Prefers the selected item and falls back to the base class when nothing is selected.
		return getSelectedItem() == null ? super.getFirstChild() : getSelectedItem();
	}

	public void notifyOthers(LayoutComponent selection, Editable notifier)
	{
		// The item that is the selection itself is not notified.
		if (getSelectedItem() != selection)
		{
			notifyAll(notifier);
		}
	}
	
	/**
	 * Number of extra slots fillExtras may fill; zero here.
	 */
	public int getExtraCount()
	{
		return 0;
	}
	
	public void updateExtras() 
	{
		// Builds the aux array from the stored extras first, then getExtraCount slots that
		// fillExtras fills from index curExtras. For example, two stored extras and an extra count
		// of 1 give a length of 3, with fillExtras starting at index 2.
		int curExtras = extraComponents == null ? 0 : extraComponents.size();
		JComponent[] aux = new JComponent[curExtras+getExtraCount()];
		if (extraComponents != null)
		{
			extraComponents.toArray(aux);
		}
		fillExtras(curExtras, aux);
		getListPanel().setAuxComponents(aux);
	}
	
	/**
	 * Hook that fills extras from startAt onward; it does nothing here.
	 */
	public void fillExtras(int startAt, JComponent[] extras)
	{
		
	}

	public final boolean isUpdating()
	{
		return updateDepth > 0;
	}
	
	public void onItemSelected(PaintCache tab)
	{
		// The tab is activated and tracked only outside an update and when a root view exists;
		// views are still invalidated outside updates even when tab is null.
		if (!isUpdating() && tab != null) 
		{
			DragSupport dragSupport = getRootView();
			if (dragSupport != null)
			{
				tab.setActive(true);
				dragSupport.track(tab.getComponent());
				EventDispatcher.dispatchAdded(tab.getComponent());
			}
		}
        
		if (!isUpdating())
		{
			invalidateViews();
		}
	}

	public TabbedPanel getListPanel()
	{
		return listPanel;
	}

	public LayoutComponent getChild(int index)
	{
		// Children are the panel's tabs in tab order; the index goes straight to the panel.
		return ((PaintCache) listPanel.getTab(index)).getComponent();
	}

	public int getChildCount()
	{
		return listPanel.getTabCount();
	}
 
    public Icon createIcon() 
    {
    	LayoutComponent sel = getSelectedItem();
    	// Uses the selected item's icon, else the first child's, else null for an empty strip.
    	return sel != null ? sel.createIcon() : getChildCount() > 0 ? getChild(0).createIcon() : null;
    }

    private void attachProperties(LayoutComponent item) 
    {
	    item.getWindowTab().setProperties(createItemProperties(item));
	}
	
	private PropertyBundle createItemProperties(LayoutComponent comp) 
	{
		// Each tab gets a new PropertyBundle built from this strip's layout options and owned by
		// the component's owner context id.
		PropertyBundle result = new PropertyBundle(getProperties().getOptions());
		result.setOwner(comp.getOwnerContext().getTabLook());
		return result;
	}

	public void swapChild(LayoutComponent oldChild, LayoutComponent newChild)
	{
    	beginUpdate();
		try {    	
	        // The new child's tab takes the old tab's index and keeps its selection; properties
	        // are attached only after the tab is placed.
	        ParentContainer tab = oldChild.getWindowTab();
	        int index = listPanel.indexOfTab(tab);
	        boolean selected = tab.isSelected();
	        listPanel.removeTab(tab);
	        listPanel.insertTab(newChild.getWindowTab(), index);
	        if (selected)
	        {
	            listPanel.selectTab(newChild.getWindowTab());
	        }
	        attachProperties(newChild);
		} finally {
			endUpdate();
		}
	}
	
	public void doRemoveChild(LayoutComponent layoutComponent) 
	{
		beginUpdate();
		try {
	        // Releases the component's tab and then removes it from the panel.
	        PaintCache tab = layoutComponent.getWindowTab();
	        tab.release();
	        listPanel.removeTab(tab);
		} finally {
			endUpdate();
		}
	}
	
	private void beginUpdate()
	{
		// Each call must be matched by endUpdate in a finally block; otherwise the strip stays in
		// update mode and stops activating selected tabs.
		this.updateDepth++;	
	}
	
	private void endUpdate()
	{
		this.updateDepth--;
	}

	public boolean containsPoint(Point point) 
	{
		// Hit-tests only the tab area via isOverTabs, with the point in panel coordinates.
		return listPanel.isOverTabs(point);
	}
	
	public DropHandler findFallbackHandler(Point p, LayoutComponent dragging)
	{
		// Returns null when dragging the only tab with no placeholder, when multi-window drops are off
		// and the dragged item has more than one child, when the point is outside the tabs, or
		// when the insert filter refuses a foreign drop. Otherwise it shows the preview and
		// returns dragHandler.
		if (getChildCount() == 1 && dragging == getChild(0) && placeholder == null)
		{
			return null;
		}
		
		// p arrives in this component's coordinates, but tab hit-testing and placement use the
		// panel's.
		Point point = SwingUtilities.convertPoint(this, p, listPanel);
		if ((!getRootView().getMultiWindowDrop().isEnabled() && dragging.getChildCount() > 1) || !containsPoint(point))
		{
			return null;
		}
		
		// Clears any highlight on the root view, because the drop position is shown in the tabs
		// instead.
		getRootView().setHighlight(null);
		if (dragging.getParentNode() == ItemStrip.this)
        {
            listPanel.moveTab(dragging.getWindowTab(), point);
        }
        else
        {
			if (!getInsertFilter().accepts(new DropEvent(dragging, this, p)))
			{
				return null;
			}
			
        	if (placeholder == null)
        	{
        		// The first hover creates and inserts the placeholder; later hovers only move it.
        		placeholder = createPlaceholder(dragging);
            	listPanel.dropTab(placeholder, point);
        	}
        	else
        	{
        		listPanel.moveTab(placeholder, point);
        	}
        }
		return dragHandler;
	}
	
    public PaintCache createPlaceholder(LayoutComponent dragging) 
    {
        // Placeholder tab for the dragged component, with the same kind of properties an inserted
        // item would get.
        PaintCache item = new PaintCache(dragging, true);
        item.setProperties(createItemProperties(dragging));
		return item;
	}

	public void setInsertIndex(int index)
	{
		insertIndex = index;
	}
	
	private void clearPlaceholder()
	{
		if (placeholder != null)
		{
			listPanel.removeTab(placeholder);
			placeholder = null;
		}
	}
	
	public boolean isLeafNode()
	{
		return true;
	}

    public LayoutComponent readFrom(ObjectInputStream in, ReadContext context) throws IOException 
    {
        // Stream order is item count, selected index, the items, then the base class data.
        int size = in.readInt();
        int selectedIndex = in.readInt();
        
        // Relies on removeChild taking child 0 out of the panel; otherwise the loop would not
        // end.
        while (getChildCount() > 0)
    	{
        	removeChild(getChild(0));
        }
        
        for (int i=0; i < size; i++)
        {
        	LayoutComponent item = ComponentReader.read(in, context);
        	if (item != null)
        	{
		        appendItem(item);
		    }
			else if (i < selectedIndex)
			{
				// Skipped items before the selection shift it down; for example, with 4 items,
				// selected index 3 and item 1 null, the selection becomes 2.
				selectedIndex--;
			}
        }
        
        super.readFrom(in, context);
        
		if (listPanel.getTabCount() > 0)
		{
			if (selectedIndex >= 0)
			{
			    // Clamped to the last tab in case the read items were fewer than the stored index
			    // allows.
			    setSelectedIndex(Math.min(listPanel.getTabCount() - 1, selectedIndex));
			}
			
			return this;
		}
		// Returns null when no tab was rebuilt.
		return null;
    }
    
	public void writeExtra(ObjectOutputStream out, WriteContext context, WriteOptions options) throws IOException
	{
		// Writes the child count, then each child's extra data in tab order.
		out.writeInt(getChildCount());
		for (int i=0; i < getChildCount(); i++)
		{
			getChild(i).writeExtra(out, context, options);
		}
		
	}
    
    public LayoutComponent readItemsWithContext(ObjectInputStream in, ReadContext context, ReadOptions options) throws IOException 
    {
        // Unlike readFrom, this stream holds no selected index: the selection comes from
        // selectFirstMatch, and null is returned if nothing was read.
        int size = in.readInt();
        
        while (getChildCount() > 0)
    	{
        	removeChild(getChild(0));
        }
                
        for (int i=0; i < size; i++)
        {
        	LayoutComponent item = ComponentReader.read(in, context, options);
        	if (item != null)
        	{
		        appendItem(item);
		    }
        }
        
        selectFirstMatch();
        
		return getChildCount() > 0 ? this : null;
    }
        	
    public void selectFirstMatch()
    {
    	// The tree node must be a ChainedSerializable or the cast throws; the first child matching
    	// its next node is selected, and the selection stays unchanged when none matches.
    	TreeNode nextNode = ((ChainedSerializable) getTreeNode()).getNext();
    	for (int i=0; i < getChildCount(); i++)
    	{
    		if (getChild(i).getTreeNode().isWithin(nextNode))
    		{
    			setSelectedIndex(i);
    			return;
    		}
        	
        }
    }
	
	public void onChildMaximized(LayoutComponent child)
	{
		// Clears the tab's component link when a child is maximized; onChildRestored sets it back to the
		// child.
		child.getWindowTab().setComponent(null);
	}
	
	public void onChildRestored(LayoutComponent child)
	{
		child.getWindowTab().setComponent(child);
	}

	public PaintCache getPlaceholder()
	{
		return placeholder;
	}
}
