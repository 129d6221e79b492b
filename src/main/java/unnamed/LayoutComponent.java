/*
 * A Swing component that forms one node of a nested, dockable layout tree and keeps that tree in
 * step with a TreeNode model. Each instance binds itself as its TreeNode's result, and its
 * component children are mirrored into the model by relayoutChildren, addChildAt and
 * replaceChild. Structural moves such as removeChild, replaceChildComponent and splitWith run
 * through runBatched. The static batchDepth and pendingNotifications hold back onTreeChanged calls
 * until the outermost batch ends. DockTreeListener events are copied from a per-instance list, and most
 * of them bubble to the parent; the *ing events may throw ActionException to cancel. Drag hit
 * testing goes from findDropHandler to findHandler to DropHandlers that show an indicator and dock
 * the dragged component on drop.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public abstract class LayoutComponent extends ComponentBase
{
	/**
	 * Upper bound, in pixels, on the vertical shift that createDragOutHandler applies to the screen
	 * drop point: a source 30 high gets min(10, 15) = 10.
	 */
	private static int dropMargin = 10;

	/**
	 * Changed only through setParent, which also moves the active component, delegate, tab
	 * and root view along with it.
	 */
	private LayoutComponent parent;
	/**
	 * Created lazily by getWindowTab; every other use checks for null, so nothing is painted or
	 * reset until a caller first asks for the tab.
	 */
	private PaintCache windowTab;
	/**
	 * Child that focusDeepest descends into; cleared when that child leaves, and written by
	 * writeState as its child index, or -1 when it is null.
	 */
	private LayoutComponent delegate;
	private PopupProvider popupProvider;
	
	/**
	 * Holds ClickHandlers; it is null until the first add, and removeClickHandler sets it back to
	 * null once it is empty.
	 */
	private ArrayList clickHandlers;
	/**
	 * Holds the DockTreeListener objects that every fire* method reads; it is null until addTreeListener
	 * first runs.
	 */
	private ArrayList treeListeners;
	/**
	 * Registered on the model by refresh; a model change releases this component's resources and
	 * then clears the tabs of the whole subtree.
	 */
	private ModelListener changeListener = new ModelListener() {
		public void onEvent(DockNode source, Map args) {
			detachNode(owner);
			owner.invalidateLayout();
		}

		private final LayoutComponent owner;
		{ owner = LayoutComponent.this; }
	};
	/**
	 * Registered on the event source by refresh; unlike changeListener it only releases resources
	 * and does not invalidate the layout.
	 */
	private MapListener refreshListener = new MapListener() {
		public void onChange(Map args) {
			detachNode(owner);
		}

		private final LayoutComponent owner;
		{ owner = LayoutComponent.this; }
	};
	
	/**
	 * Shared by all instances; as a set it holds each component once, so each gets at most one
	 * onTreeChanged per round of endBatch.
	 */
	private static HashSet pendingNotifications = new HashSet();
	/**
	 * Nesting count of beginBatch calls; pending notifications are delivered only when it drops
	 * back to zero.
	 */
	private static int batchDepth;

	private TreeNode treeNode;
	/**
	 * Weak, so this component does not keep a view alive. swapView replaces it only with a
	 * non-null view, and reconcileTree uses it as a last place to reattach to.
	 */
	private WeakReference weakView = new WeakReference(null);
	
	/**
	 * Static count of suspendHistory calls not yet matched by resumeHistory; recordsModelEdits is
	 * false while it is above zero.
	 */
	private static int suspendDepth;
	
	/**
	 * If the node already had a component, that component is given a copy of the node before this
	 * one takes it over, so the two components never share one TreeNode.
	 */
	public LayoutComponent(TreeNode node)
	{
		LayoutComponent oldComp = node.getResult();
		if(oldComp != null)
			oldComp.setTreeNode(node.copy());
		treeNode = node;
		treeNode.setResult(this);
		
		addMouseListener(new MouseAdapter() {
	    	public void mousePressed(MouseEvent e) {
	    		if (e.isPopupTrigger()) showContextMenu(e);
	    	}
	    	public void mouseReleased(MouseEvent e) {
	    		// Release is routed through the press handler so the popup trigger is checked on
	    		// both events, since Swing reports it on either one depending on the platform.
	    		mousePressed(e);
	    	}
		});
	}
	
	/**
	 * Registers both listeners, then drops cached resources and reapplies the layout settings of
	 * the current root view, or the defaults when there is no view.
	 */
	public void refresh()
	{
		ListenerRegistry.addTreeListener(getOwnerContext().getModel(), changeListener);
		ListenerRegistry.addMapListener(getEventSource(), refreshListener);

		releaseResources();
		syncWithView(getRootView());		
	}

	/**
	 * Walks upward through a chain of parents that each have this single child, so a component
	 * that wraps only this one is released with it.
	 */
	private void releaseResources()
	{
		onDetached();
		if(windowTab != null)
			windowTab.reset();
		
		// a parent left with this single child releases its resources too
		if(parent != null && parent.getChildCount() == 1)
			parent.releaseResources();
	}

	public void onDetached()
	{
	}

	public void onChildRestored(LayoutComponent component)
	{
	}

	public void onChildMaximized(LayoutComponent component)
	{
	}
	
	/**
	 * The attached flag is read before insert because inserting attaches the node; only a node
	 * that was detached before gets its whole subtree rebuilt.
	 */
	public void addChildAt(LayoutComponent child, int index)
	{
		boolean wasAttached = child.getTreeNode().isAttached();
		treeNode.insertChild(child.getTreeNode(), index);
		if(!wasAttached)
			child.relayoutChildren();
	}
	
	/**
	 * Puts the child's node right after the node of the component before it. For example, if the
	 * child is component 2 and component 1's node sits at tree index 4, the insert goes at 5;
	 * component 0 always goes at 0.
	 */
	public void appendChild(LayoutComponent child)
	{
		int index = indexOfChild(child);
		int prevIndex;
		if(index == 0)
			prevIndex = 0;
		else 
			prevIndex = treeNode.indexOf(getChild(index - 1).getTreeNode()) + 1;
		treeNode.insertChild(child.getTreeNode(), prevIndex);
	}
	
	/**
	 * Rebuilds this node's model children in component order; it recurses only into children whose
	 * nodes were not attached, because attached subtrees already carry their structure.
	 */
	public final void relayoutChildren()
	{
		treeNode.removeAllChildren();
		for(int i = 0; i < getChildCount(); i++)
		{
			boolean wasAttached = getChild(i).treeNode.isAttached();
			treeNode.addChild(getChild(i).treeNode);
			if(!wasAttached)
				getChild(i).relayoutChildren();
		}
	}

	public void setDirection(Orientation direction)
	{
		treeNode.setPlacement(direction);
	}
	
	public abstract int getChildCount();
	public abstract LayoutComponent getChild(int index);
	public abstract Icon createIcon();
	
	private ArrayList getClickHandlers()
	{
		return clickHandlers;
	}

	private void setClickHandlers(ArrayList clickHandlers)
	{
		this.clickHandlers = clickHandlers;
	}
	
	private ArrayList getTreeListeners()
	{
		return treeListeners;
	}

	private void setTreeListeners(ArrayList treeListeners)
	{
		this.treeListeners = treeListeners;
	}
	
	/**
	 * Here the chain ends in false at the root, so it yields true only where an ancestor's
	 * override returns true; isMinimized works the same way.
	 */
	public boolean isFloating()
	{
		return parent != null && parent.isFloating();
	}
	
	public void addClickHandler(ClickHandler listener)
	{
		if(getClickHandlers() == null)
			setClickHandlers(new ArrayList(2));
		getClickHandlers().add(listener);
	}
	
	public void removeClickHandler(ClickHandler listener)
	{
		if (getClickHandlers() != null)
			if (getClickHandlers().remove(listener) && getClickHandlers().size() == 0)
				setClickHandlers(null);
	}

	public void dispatchMouse(MouseEvent e)
	{
		dispatchMouseEvent(this, MouseEvents.create(e, this));
	}
	
	/**
	 * The handlers are copied to an array so a handler can add or remove handlers while the event
	 * is dispatched. They run newest first, and then the same event, already converted once,
	 * bubbles to every ancestor.
	 */
	public void dispatchMouseEvent(LayoutComponent sender, MouseEvent args)
	{
		if (getClickHandlers() != null)
		{
			ClickHandler[] listeners = (ClickHandler[])
					getClickHandlers().toArray(new ClickHandler[getClickHandlers().size()]);
			for (int i = listeners.length - 1; i >= 0; i--)
				listeners[i].handleClick(args);
		}

		if(parent != null)
			parent.dispatchMouseEvent(sender, args);
	}
	
	public void addTreeListener(DockTreeListener listener)
	{
		if(getTreeListeners() == null)
			setTreeListeners(new ArrayList(2));
		getTreeListeners().add(listener);
	}

	public LayoutComponent getParentNode()
	{
		return parent;
	}
	
	/**
	 * Inside a batch this component's slot in its parent is given to a new Transition. The pair is
	 * (this, node) for RIGHT and BOTTOM and (node, this) for TOP and LEFT, and the split flag is
	 * true for RIGHT and LEFT. The returned Transition is populated inside the runnable passed to
	 * runBatched.
	 */
	public Transition splitWith(LayoutComponent node, final Orientation direction, final float initialPosition)
	{
		final Transition transition = new Transition(direction == Orientation.RIGHT || direction == Orientation.LEFT);

		runBatched(node.getParentNode(), new Runnable() {
			public void run() {
				owner.getParentNode().replaceChild(owner, transition);
				transition.setComponents(
						direction == Orientation.BOTTOM || direction == Orientation.RIGHT ? owner : node,
								direction == Orientation.TOP || direction == Orientation.LEFT ? owner : node);
				transition.setDividerLocation(initialPosition);
			    transition.getParentNode().onTreeChanged();
			}

			private final LayoutComponent owner;
			{ owner = LayoutComponent.this; }
		});
		
		return transition;
	}

	public DragHandler createDragHandler(DragSupport view)
	{
		return new DropTargetHandler(this, view);
	}

	public SessionContext getOwnerContext()
	{
		return getTreeNode().getSettings();
	}
	
	public DragSupport getRootView()
	{
		return parent == null ? null : parent.getRootView();
	}
	
	/**
	 * fireWindowRestoring runs first, so a listener that throws cancels the reorder before anything
	 * changes.
	 */
	public void restore()
		throws ActionException
	{
		fireWindowRestoring(this);
		performRestore();
	}
	
	/**
	 * An active component just gives up focus. Otherwise, under a locked ancestor or with no root
	 * view, the Editable descendants are reattached by reconcileTree. Their root paths are taken
	 * before that, because reattaching changes the ancestry that restored events are sent along.
	 * The layout is invalidated in every case.
	 */
	public void performRestore()
	{
		if(isMaximized())
			releaseFocus();
		else
		if(isMinimized() || getRootView() == null)
		{
			ArrayList nodes = new ArrayList();
			collectEditable(nodes);
			
			final ArrayList paths = new ArrayList();
			for(int i = 0; i < nodes.size(); i++)
				paths.add(((LayoutComponent)nodes.get(i)).getPathFromRoot());
			prepareAll(nodes);
			
			for(int i = 0; i < nodes.size(); i++)
			{
				LayoutComponent component = (LayoutComponent)nodes.get(i);
				component.fireWindowRestored(component);
				LayoutComponent[] events = (LayoutComponent[])paths.get(i);
				for(int k = 0; k < events.length; k++)
					events[k].fireWindowRestored(component);
			}

			focusDeepest();
		}
		
		invalidateLayout();
	}

	/**
	 * Clears the active component on the floating window or on the root view, and returns
	 * whichever holder was cleared, or null when neither exists.
	 */
	private LayoutComponent releaseFocus()
	{
		LayoutComponent root = null;

		if(isFloating())
		{
			DropTarget target = DropTargets.floatingWindowOf(this);
			if(target != null)
			{
				target.setActiveComponent(null);
				root = target;
			}
		}
		else
		{
			DragSupport view = getRootView();
			if(view != null)
			{
				view.setActiveComponent(null);
				root = view;
			}
		}
		
		return root;
	}

	/**
	 * The same collection and reattachment as performRestore, without recording paths or firing
	 * restored events.
	 */
	private ArrayList collectSubtree()
	{
		ArrayList nodes = new ArrayList();
		collectEditable(nodes);
		prepareAll(nodes);
		return nodes;
	}
	
	/**
	 * The root path is captured before the batch, because the move changes the ancestry. Closed
	 * events then go from this component up to the root.
	 */
	public void performClose()
	{
		if(parent != null)
		{
			final LayoutComponent[] path = getPathFromRoot();

			runBatched(parent, new Runnable() {
				public void run() {
					getParentOf(owner).removeChild(owner);
				}

				private final LayoutComponent owner;
				{ owner = LayoutComponent.this; }
			});

			for(int i = path.length - 1; i >= 0 ; i--)
				path[i].fireWindowClosed(this);
		}
	}
	
	/**
	 * A listener that throws in fireWindowClosing cancels the move before performClose runs.
	 */
	public void close()
		throws ActionException
	{
		fireWindowClosing(this);
		performClose();
	}

	/**
	 * Needs a root view; a component with no parent has none here.
	 */
	public DropTarget performUndock(Point p)
	{
		return getRootView().createFloatingWindow(this, p);
	}
	
	/**
	 * Undocking listeners may cancel, and then the root view makes the floating window at p.
	 */
	public DropTarget undock(Point p)
		throws ActionException
	{
		fireWindowUndocking(this);
		return performUndock(p);
	}
	
	/**
	 * Applies only under a popup ancestor: it reattaches the Editable subtree, fires docked
	 * events and activates the first component if it landed in a view.
	 */
	public void performDock()
	{
		if(isFloating())
		{
			ArrayList nodes = collectSubtree();
			invalidateLayout();
			notifyDocked(nodes);
			if(nodes.size() > 0 && ((LayoutComponent)nodes.get(0)).getRootView() != null)
				EventDispatcher.activate((LayoutComponent)nodes.get(0));
		}
	}
	
	/**
	 * Docking listeners may cancel before the window is docked.
	 */
	public void dock()
		throws ActionException
	{
		if(isFloating())
		{
			fireWindowDocking(this);
			performDock();
		}
	}
	
	/**
	 * Matches by identity; returns -1 when the child is absent.
	 */
	public int indexOfChild(LayoutComponent child)
	{
		for(int i = 0; i < getChildCount(); i++)
			if(getChild(i) == child)
				return i;
		return -1;
	}
	
	public PopupProvider getPopupProvider()
	{
		return popupProvider;
	}
	
	public void setPopupProvider(PopupProvider popupProvider)
	{
		this.popupProvider = popupProvider;
	}
	
	public boolean isMinimized()
	{
		return parent != null && parent.isMinimized();
	}
	
	/**
	 * Marks this as the active component of its floating window or its root view, whichever
	 * applies; nothing is marked if that holder is missing.
	 */
	public final void performMaximize()
	{
		if(isFloating())
		{
			DropTarget target = DropTargets.floatingWindowOf(this);
			if(target != null)
				target.setActiveComponent(this);
		}
		else
		{
			DragSupport view = getRootView();
			if(view != null)
				view.setActiveComponent(this);
		}

		invalidateLayout();
	}
	
	/**
	 * Does nothing if this is already active; a maximizing listener may cancel before performMaximize.
	 */
	public void maximize()
		throws ActionException
	{
		if(!isMaximized())
		{
			fireWindowMaximizing(this);
			performMaximize();
		}
	}
	
	/**
	 * Compares by identity with the active component of the holder that performMaximize would use; it is
	 * false when that holder does not exist.
	 */
	public boolean isMaximized()
	{
		LayoutComponent focused;
		if(isFloating())
		{
			DropTarget target = DropTargets.floatingWindowOf(this);
			focused = target != null ? target.getActiveComponent() : null;
		}
		else
		{
			DragSupport view = getRootView();
			focused = view != null ? view.getActiveComponent() : null;
		}
		
		return focused == this;	
	}
	
	public void performMinimize()
	{
		getSelfNode().minimizeIntoBar();
	}
	
	/**
	 * Only an unlocked component that its root view reports a dock side for is docked; minimizing
	 * listeners may cancel first.
	 */
	public void minimize()
		throws ActionException
	{
		if(!isMinimized() && getRootView().getDockSide(this) != null)
		{
			fireWindowMinimizing(this);
			performMinimize();
		}
	}
	
	/**
	 * Prefers the stored placement when the root view has a minimized-window bar for it and that bar is
	 * enabled, and otherwise uses the side the root view reports.
	 */
	private void minimizeIntoBar()
	{
		EditorWidget area = treeNode.getPlacement() == null ? null : getRootView().getMinimizedBar(treeNode.getPlacement());
		minimizeToSide(
				area != null && area.isEnabled()
					? treeNode.getPlacement()
					: getRootView().getDockSide(this));
	}

	/**
	 * A null side or a locked self node leaves everything as it is; otherwise the minimized-window bar for
	 * that side takes the self node.
	 */
	private void minimizeToSide(Orientation side)
	{
		LayoutComponent self = getSelfNode();
		if(side == null || self.isMinimized())
			return;

		EditorWidget widget = getRootView().getMinimizedBar(side);
		if(widget != null)
		{
			widget.addWindow(self);
			invalidateLayout();
		}
	}
	
	/**
	 * All the capability checks read flags from the settings of getSelfNode, which is this unless
	 * a subclass overrides it.
	 */
	public boolean canMinimize()
	{
		return getSelfNode().getOwnerContext().isMinimizeEnabled()
				&& !isFloating() && getRootView() != null && getRootView().hasEnabledBar();
	}

	public boolean canMaximize()
	{
		return !isMinimized() && getSelfNode().getOwnerContext().isMaximizeEnabled();
	}

	public boolean canCopyHere()
	{
		return getSelfNode().getOwnerContext().isCopyEnabled();
	}
	
	public boolean canClose()
	{
		return getSelfNode().getOwnerContext().isCloseEnabled();
	}
	
	public boolean canUndock()
	{
		return getSelfNode().getOwnerContext().isUndockEnabled();
	}
	
	public boolean canDock()
	{
		return getSelfNode().getOwnerContext().isDockEnabled();
	}
	
	/**
	 * The component-level swap happens in replaceChildComponent. The model tree is edited only when
	 * recording is allowed, so while history is suspended reconcileTree can build the model
	 * itself. The node that goes in is the one returned by replaceChildComponent, which may be a wrapper.
	 */
	public void replaceChild(LayoutComponent thisChild, LayoutComponent newComp)
	{
		if(thisChild == newComp)
			return;
		newComp = replaceChildComponent(thisChild, newComp);
		if(recordsModelEdits())
		{
			boolean wasAttached = newComp.getTreeNode().isAttached();
			thisChild.treeNode.replaceWith(newComp.getTreeNode());
			if(!wasAttached)
				newComp.relayoutChildren();
			structureChanged();
		}
	}	
	
	/**
	 * Replaces thisChild by newComp (wrapped if needed) in a batch and
	 * returns the component that was actually inserted.
	 */
	public LayoutComponent replaceChildComponent(LayoutComponent thisChild, LayoutComponent newComp)
	{
		// State is captured before the move so that restoreState can compare the old lock and
		// popup flags with the new ones.
		final LayoutComponent source = thisChild;
		final LayoutComponent other = newComp;
		final SavedState state = newComp.captureState();
		// The component actually inserted; it is a FrameState around newComp when newComp is
		// wrappable and this is not a leaf node.
		final LayoutComponent ownWrap = newComp.wrapIfNeeded(this);
		
		runBatched(newComp, new Runnable() {
			public void run() {
				if(target == source) // replacing a child by itself
					return;
	
				// The target is pulled out of any current parent before it is attached here, so it
				// never has two parents.
				if(target.getParentNode() != null)
					target.getParentNode().removeChild(target);

				setParentOf(target, owner);
				// Detach is fired while the source still has its parent, so the event bubbles
				// through its old ancestors.
				if(source.isSelectedChild())
					source.fireWindowHidden(source);
				setParentOf(source, null);
				if(source == getDelegateOf(owner))
					setDelegateOf(owner, null);
				owner.swapChild(source, target);
				
				owner.invalidateViews();
				
				notifyWindowRemoved(source, owner, source);
				notifyWindowRemoved(owner, owner, source);
				notifyWindowAdded(target, owner, target);

				if(target.isSelectedChild())
					target.fireWindowShown(target);
				
				// Uses newComp itself, not its wrapper, which matches the component whose state
				// was captured.
				other.restoreState(stateCopy);
			}

			private final LayoutComponent target = ownWrap;
			private final SavedState stateCopy = state;
			private final LayoutComponent owner;
			{ owner = LayoutComponent.this; }
			
		});
		
		return ownWrap;
	}

	public abstract void swapChild(LayoutComponent oldChild, LayoutComponent newChild);
	public abstract void doRemoveChild(LayoutComponent child);
	
	/**
	 * Uses the context's namer, or LabelFormats.defaultNamer when the context has none.
	 */
	public String getDisplayName()
	{
		ItemNamer namer = getOwnerContext().getNamer();
		if(namer == null)
			namer = LabelFormats.defaultNamer;
		return namer.describe(this);
	}
	
	public String toString()
	{
		return getDisplayName();
	}
	
	public SavedState captureState()
	{
		return new SavedState(getPathFromRoot(), isMinimized(), isFloating());
	}
	
	/**
	 * Fires minimized when the component is now locked but was not, undocked when it has entered
	 * a popup, and docked when it has left one.
	 */
	public void restoreState(SavedState stateCopy)
	{
		if(isMinimized() && !stateCopy.isLocked())
			propagateMinimized(this, stateCopy.getPath());
		if(isFloating() && !stateCopy.isPopup())
			propagateUndocked(this, stateCopy.getPath());
		if(!isFloating() && stateCopy.isPopup())
			propagateDocked(this, stateCopy.getPath());
	}
	
	/**
	 * In this class isSelectedFor only defers to the parent's own status, so the answer comes from
	 * further up and is false at the root unless an override says otherwise.
	 */
	public boolean isSelectedChild()
	{
		return parent != null && parent.isSelectedFor(this);
	}
	
	public boolean isSelectedFor(LayoutComponent child)
	{
		return isSelectedChild();
	}
	
	public void deselect()
	{
		clearSelection(null);
	}

	/**
	 * Follows the delegate, or else the first child, down to a leaf and hands that leaf to
	 * ColorUtil.focus.
	 */
	public void focusDeepest()
	{
		if(delegate != null)
			delegate.focusDeepest();
		else
		{
			LayoutComponent child = getFirstChild();
			if (child != null)
				child.focusDeepest();
			else
				ColorUtil.focus(this);
		}
	}

	public LayoutComponent getFirstChild()
	{
		return getChildCount() > 0 ? getChild(0) : null;
	}

	public LayoutComponent getSelfNode()
	{
		return this;
	}

	public LayoutComponent resolveTarget(LayoutComponent parent)
	{
		return this;
	}

	/**
	 * Like performClose, it removes this component through its parent's removeChild, but
	 * fires no update events.
	 */
	public void removeFromHost()
	{
		runBatched(parent, new Runnable() {
			public void run() {
				getParentOf(owner).removeChild(owner);
			}

			private final LayoutComponent owner;
			{ owner = LayoutComponent.this; }
		});
	}
	
	public DockNode getEventSource()
	{
		return getOwnerContext().getProperties();
	}
	
	/**
	 * Each step asks the next parent, and the walk stops at the first component that is active.
	 */
	public void clearSelection(LayoutComponent child)
	{
		if(parent != null && !isMaximized())
			parent.clearSelection(this);
	}

	/**
	 * Both this and isParentFocused end in false at the root here; only an override along the
	 * chain can yield true.
	 */
	public boolean isParentSelected()
	{
		 return parent == null ? false : parent.isParentFocused();
	}
	
	public boolean isParentFocused()
	{
		return parent == null ? false : parent.isParentFocused();
	}
	
	/**
	 * The first pass counts the ancestors and the second fills the array from the end, so for root
	 * → A → this the result is [root, A, this].
	 */
	public LayoutComponent[] getPathFromRoot()
	{
		int count = 0;
		for(LayoutComponent com = this; com != null; com = com.getParentNode())
			count++;
		LayoutComponent[] result = new LayoutComponent[count];
		for(LayoutComponent com = this; com != null; com = com.getParentNode())
			result[--count] = com;
		return result;
	}
	
	/**
	 * Like every fire* method, it iterates over a copy so listeners may change the list during
	 * dispatch; this one also bubbles to the parent.
	 */
	private void fireWindowRemoved(LayoutComponent oldParent, LayoutComponent newParent)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowRemoved(oldParent, newParent);
		}
		
		if(parent != null)
			parent.fireWindowRemoved(oldParent, newParent);
	}
	
	public void fireWindowShown(LayoutComponent child)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowShown(child);
		}
		
		if(parent != null)
			parent.fireWindowShown(child);
	}
	
	/**
	 * Reaches only this component's own listeners; it does not bubble.
	 */
	public void fireViewFocusChanged(Editable oldChild, Editable newChild)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].viewFocusChanged(oldChild, newChild);
		}
	}
	
	public void fireWindowHidden(LayoutComponent child)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowHidden(child);
		}

		if(parent != null)
			parent.fireWindowHidden(child);
	}
	
	private void fireWindowAdded(LayoutComponent oldChild, LayoutComponent newChild)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowAdded(oldChild, newChild);
		}
	
		if(parent != null)
			parent.fireWindowAdded(oldChild, newChild);
	}

	/**
	 * This component's listeners receive movedChild, then each path element, from last to first,
	 * receives this component.
	 */
	public void propagateUndocked(LayoutComponent movedChild, LayoutComponent[] path)
	{
		fireWindowUndocked(movedChild);
		for(int i = path.length - 1; i >= 0; i--)
			path[i].fireWindowUndocked(this);
	}

	/**
	 * Own listeners only; propagateUndocked supplies the path walk.
	 */
	private void fireWindowUndocked(LayoutComponent oldRoot)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowUndocked(oldRoot);
		}
	}
	
	/**
	 * Listeners may throw ActionException to cancel the operation.
	 */
	private void fireWindowClosing(LayoutComponent component) throws ActionException
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowClosing(component);
		}
		
		if(parent != null)
			parent.fireWindowClosing(component);
	}

	/**
	 * Notifies this component's own listeners only; the event does not bubble up to parents.
	 */
	private void fireWindowClosed(LayoutComponent component)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowClosed(component);
		}
	}
	
	/**
	 * Listeners may throw ActionException to cancel the operation.
	 */
	public void fireWindowUndocking(LayoutComponent component) throws ActionException
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowUndocking(component);
		}
		
		if(parent != null)
			parent.fireWindowUndocking(component);
	}

	/**
	 * A listener that throws stops the remaining listeners and every ancestor from seeing the
	 * event.
	 */
	public void fireWindowMinimizing(LayoutComponent component) throws ActionException
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowMinimizing(component);
		}
		
		if(parent != null)
			parent.fireWindowMinimizing(component);
	}
	
	public void fireWindowMaximizing(LayoutComponent component) throws ActionException
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowMaximizing(component);
		}
		
		if(parent != null)
			parent.fireWindowMaximizing(component);
	}
	
	public void fireWindowRestoring(LayoutComponent component) throws ActionException
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowRestoring(component);
		}
		
		if(parent != null)
			parent.fireWindowRestoring(component);
	}
	
	public void fireWindowDocking(LayoutComponent component) throws ActionException
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowDocking(component);
		}
		
		if(parent != null)
			parent.fireWindowDocking(component);
	}

	/**
	 * Fires the docked event on root, then on each component of path from its end.
	 * 
	 * @param root
	 * @param path
	 */
	public void propagateDocked(LayoutComponent root, LayoutComponent[] path)
	{
		fireWindowDocked(root);
		for(int i = path.length - 1; i >= 0; i--)
			path[i].fireWindowDocked(this);
	}

	/**
	 * Fires the docked event for each tree in list.
	 * 
	 * @param nodes
	 */
	public void notifyDocked(ArrayList nodes)
	{
		// For each root, its own listeners are notified first, and then every component on its
		// path from the tree root downward.
		for(int i = 0; i < nodes.size(); i++)
		{
			LayoutComponent root = (LayoutComponent)nodes.get(i);
			root.fireWindowDocked(root);
			LayoutComponent[] path = root.getPathFromRoot();
			for(int k = 0; k < path.length; k++)
				path[k].fireWindowDocked(root);
		}
	}

    /**
     * Own listeners only; propagateDocked and notifyDocked walk the paths.
     */
    private void fireWindowDocked(LayoutComponent component)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowDocked(component);
		}
	}

	private void fireWindowRestored(LayoutComponent component)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowRestored(component);
		}
    }
	
	public void fireWindowMaximized(LayoutComponent component)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowMaximized(component);
		}
		
		if(parent != null)
			parent.fireWindowMaximized(component);
	}

	public void propagateMinimized(LayoutComponent root, LayoutComponent[] path)
	{
		fireWindowMinimized(root);
		for(int i = path.length - 1; i >= 0; i--)
			path[i].fireWindowMinimized(root);
	}

	private void fireWindowMinimized(LayoutComponent component)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowMinimized(component);
		}
	}

	/**
	 * Sends windowRestored like fireWindowRestored, but also bubbles to every ancestor.
	 */
	public void fireWindowRestoredUpward(LayoutComponent component)
	{
		if(getTreeListeners() != null)
		{
			DockTreeListener[] listeners = (DockTreeListener[])
				getTreeListeners().toArray(new DockTreeListener[getTreeListeners().size()]);
			for(int i = 0; i < listeners.length; i++)
				listeners[i].windowRestored(component);
		}

		if(parent != null)
			parent.fireWindowRestoredUpward(component);
	}

	public void setDirectionQuietly(Orientation side)
	{
		treeNode.setPlacement(side);
	}

	/**
	 * Skips child and calls notifyAll on each other child; in this class notifyAll only recurses,
	 * so only overrides along the way act on it.
	 */
	public void notifyOthers(LayoutComponent child, Editable notifier)
	{
		for(int i = 0; i < getChildCount(); i++)
			if(child != getChild(i))
				getChild(i).notifyAll(notifier);
	}

	/**
	 * Moving up from the notifying branch, each ancestor makes that branch its delegate, so
	 * focusDeepest leads back to it, and notifies its other children. A null child leaves this
	 * delegate unchanged and notifies every child.
	 */
	public void bindNotifier(LayoutComponent child, Editable notifier)
	{
		if(child != null)
		{
			this.delegate = child;
		}
		notifyOthers(child, notifier);
		if(parent != null)
			parent.bindNotifier(this, notifier);
	}

	public PaintCache getWindowTab()
	{
		if(windowTab == null)
			windowTab = new PaintCache(this, false);
		return windowTab;
	}
	
	public void clearDelegate(LayoutComponent child)
	{
		if(delegate == child)
			delegate = null;
	}
	
	/**
	 * Clears this tab and recursively every descendant's, but never the parent's.
	 */
	public void invalidateLayout()
	{
		if(windowTab != null)
			windowTab.update((Map)null);
		for(int i = 0; i < getChildCount(); i++)
			getChild(i).invalidateLayout();
	}

	/**
	 * Must read the fields in the order writeState wrote them. Version 2 reads the view state, the
	 * delegate index and then the children; version 1 has no delegate index; version 3 and later
	 * skip the view state. The index must be -1 or a valid child index.
	 */
	public final void readState(ObjectInputStream in, DragSupport view, int version) throws IOException
	{
		if(version < 3)
			ViewStateIO.read(in, view);
		if(version > 1)
		{
			int delegateIndex = in.readInt();
			delegate = delegateIndex == -1 ? null : getChild(delegateIndex);
		}
		for(int i = 0; i < getChildCount(); i++)
			getChild(i).readState(in, view, version);
	}
	
	/**
	 * Pre-order walk; a delegate that is not found among the children is written as -1 by
	 * indexOfChild.
	 */
	public void writeState(ObjectOutputStream out) throws IOException
	{
		out.writeInt(delegate == null ? -1 : indexOfChild(delegate));
		for(int i = 0; i < getChildCount(); i++)
			getChild(i).writeState(out);
	}

	/**
	 * Defers onTreeChanged notifications until the matching {@link #endBatch()}.
	 */
	public static void beginBatch(LayoutComponent node)
	{
		// A null node only deepens the nesting; a node is queued for onTreeChanged.
		batchDepth++;
		if(node != null)
			pendingNotifications.add(node);
		BatchScheduler.current().begin();
	}
	
	/**
	 * Calls onTreeChanged on the pending components once the outermost batch ends.
	 * Components added while notifying are notified in further rounds.
	 */
	public static void endBatch()
	{
		BatchScheduler.current().end();
		// Each round swaps in a fresh set before notifying, so components queued by onTreeChanged
		// are handled in the next round. Nested depth 2 → 1 delivers nothing; only 1 → 0 delivers.
		if(--batchDepth == 0)
			while(pendingNotifications.size() > 0)
			{
				HashSet notifications = pendingNotifications;
				pendingNotifications = new HashSet();
				for(Iterator i = notifications.iterator(); i.hasNext(); )
					((LayoutComponent)i.next()).onTreeChanged();
			}
	}
	
	/**
	 * Calls Runnable.run between a matching beginBatch/endBatch pair.
	 */
	public static void runBatched(final LayoutComponent node, final Runnable runnable)
	{
		EventDispatcher.getInstance().execute(new Runnable() {
			public void run() {
				beginBatch(node);
				try
				{
					runnable.run();
				}
				finally
				{
					endBatch();
				}
			}
		});
	}

	public boolean isWrappable()
	{
		return false;
	}
	
	public boolean isLeafNode()
	{
		return false;
	}

	/**
	 * Called when the outermost batch this component took part in has ended.
	 */
	public void onTreeChanged()
	{
	}
	
	/**
	 * Resets this component's tab and every ancestor's, since a change here alters what the
	 * enclosing components paint.
	 */
	public void invalidateViews()
	{
		if(windowTab != null)
			windowTab.reset();
		if(parent != null)
			parent.invalidateViews();
	}

	/**
	 * In this class isWrappable is false, so the component is returned as it is.
	 */
	public LayoutComponent wrapIfNeeded(LayoutComponent newParent)
	{
		if(!isWrappable() || newParent.isLeafNode())
			return this;

		return new FrameState(this);
	}

	/**
	 * Batched on the child's old parent. Detach is fired before the parent is cleared so that the
	 * old ancestors hear it, and the delegate is dropped if it pointed at the child.
	 */
	public final void removeChild(final LayoutComponent child)
	{
		runBatched(child.getParentNode(), new Runnable() {
			public void run() {
				if(child.isSelectedChild())
					child.fireWindowHidden(child);
				setParentOf(child, null);
				if(getDelegateOf(owner) == child)
					setDelegateOf(owner, null);
				owner.doRemoveChild(child);
				owner.invalidateViews();
				notifyWindowRemoved(child, owner, child);
				notifyWindowRemoved(owner, owner, child);
				owner.onChildUpdated(child);
			}
			
			private final LayoutComponent owner;
			{ owner = LayoutComponent.this; }
		});
	}
	
	public void onChildUpdated(LayoutComponent child)
	{
	}
	
	/**
	 * The parent link is always cleared. In the model, the child removed is the direct child of
	 * this node that contains the child's node, which may be nested deeper down.
	 */
	public final void unlinkChild(LayoutComponent child)
	{
		child.setParent(null);
		if(recordsModelEdits())
		{
			treeNode.removeChild(treeNode.findChildAncestor(child.getTreeNode()));
			structureChanged();
		}
	}
	
	public final void removeFromParent()
	{
		LayoutComponent parent = getParentNode();
		if(parent != null)
			parent.removeChild(this);
	}

	/**
	 * The given component, wrapped by wrapIfNeeded(this) when that applies, is pulled out of its
	 * current parent and given this as its parent, and then swapped and added events are fired. A
	 * null argument returns null.
	 */
	public final LayoutComponent adoptChild(LayoutComponent parent)
	{
		if(parent == null)
			return null;
		LayoutComponent wrapped = parent.wrapIfNeeded(this);
		wrapped.removeFromParent();
		wrapped.setParent(this);
		invalidateViews();
		wrapped.fireWindowAdded(this, wrapped);
		if(wrapped.isSelectedChild())
			fireWindowShown(wrapped);
		return wrapped;
	}
	
	/**
	 * A null newView keeps the old weak reference but still resets the settings to the defaults
	 * through syncWithView.
	 */
	public void swapView(DragSupport oldView, DragSupport newView)
	{
		if(newView != null)
			weakView = new WeakReference(newView);
		for(int i = 0; i < getChildCount(); i++)
			if(getChild(i) != null)
				getChild(i).swapView(oldView, newView);
		syncWithView(newView);
	}

	public void notifyAll(Editable notifier)
	{
		for(int i = 0; i < getChildCount(); i++)
			getChild(i).notifyAll(notifier);
	}
	
	/**
	 * Before leaving the old parent, the component gives up active status, the old parent's
	 * delegate link, notification binding and its tab. The subtree is re-synced only when
	 * the root view really changes.
	 */
	private void setParent(LayoutComponent newParent)
	{
		if(newParent == parent)
			return;
		
		DragSupport oldView = getRootView();
		if(parent != null)
		{
			if(isMaximized())
				if(isFloating())
					DropTargets.floatingWindowOf(this).setActiveComponent(null);
				else
					getRootView().setActiveComponent(null);

			parent.clearDelegate(this);
			notifyAll(null);
			if(windowTab != null)
				windowTab.detach(this);
		}

		parent = newParent;
		DragSupport newView = getRootView();
		if(oldView != newView)
			swapView(oldView, newView);
	}

	/**
	 * Each edge distance is scaled by the size, and the smallest picks the side. For 200×100 with
	 * the cursor at (20,60) they are 0.1, 0.9, 0.6 and 0.4, so index 0 gives Orientation.LEFT.
	 */
	private Orientation getSideAt(Point cursorLocation)
	{
		double[] distances = new double[4];
		distances[0] = cursorLocation.getX() / getWidth();
		distances[1] = (getWidth() - cursorLocation.getX()) / getWidth();
		distances[2] = cursorLocation.getY() / getHeight();
		distances[3] = (getHeight() - cursorLocation.getY()) / getHeight();
		int side = MathUtil.indexOfMinimum(distances);

		return side == 0 ? Orientation.LEFT
			: side == 1 ? Orientation.RIGHT
			: side == 2 ? Orientation.TOP
			: Orientation.BOTTOM;
	}
	
	/**
	 * Pixel distance from the edge of the chosen side; for the example in getSideAt, LEFT gives 20.
	 */
	private int getOffsetFrom(Point cursorLocation, Orientation targetSide)
	{
		return targetSide == Orientation.RIGHT
				? getWidth() - cursorLocation.x
				: targetSide == Orientation.BOTTOM
					? getHeight() - cursorLocation.y
					: targetSide == Orientation.LEFT
						? cursorLocation.x
						: cursorLocation.y;
	}

	/**
	 * Read as A || (B && C), because && binds tighter: a different root view always passes. The
	 * component must be showing and contain the point, and the target must be neither this nor one
	 * of its ancestors, so nothing is dropped into itself.
	 */
	public DropHandler findDropHandler(Point absoluteLocation, LayoutComponent target)
	{
		DropHandler result = null;

		DropTarget targetRoot = DropTargets.floatingWindowOf(target);
		DropTarget myRoot = DropTargets.floatingWindowOf(this);
		if(   getRootView() != target.getRootView() || (
					target.getOwnerContext().isDockEnabled()
						|| targetRoot == null
						|| myRoot != null
				)
				&& (
					target.getOwnerContext().isUndockEnabled()
						|| targetRoot == myRoot
				))
		{
			if(isShowing() && contains(absoluteLocation) && !isAncestorOrSelf(target)
					&& (getRootView().getOptions().isSelectionDropAllowed() || !isParentSelected()))
				result = findHandler(absoluteLocation, target);
		}
		
		return result;
	}
	
	/**
	 * Acts only when undock and float are enabled and the release lies outside the root view and its
	 * inside panels. The screen point is shifted to centre the source horizontally: a 200×30
	 * source released at (500,300) is dropped at (400,290). A cancelled drop is ignored.
	 */
	public DropHandler createDragOutHandler()
	{
		return new DropHandler() {
			public void drop(LayoutComponent src, MouseEvent e) {
				if(owner.getOwnerContext().isUndockEnabled() && owner.getOwnerContext().isFloatEnabled())
				{
					Point p = e.getPoint();
					Point bounds = SwingUtilities.convertPoint((Component)e.getSource(), p, owner.getRootView());
					Point rootBounds = SwingUtilities.convertPoint((Component)e.getSource(), p, owner.getRootView().getRootPane());
					if(!owner.getRootView().contains(bounds) && !owner.getRootView().isInsidePanel(rootBounds))
					{
						DropTarget target = DropTargets.floatingWindowOf(src);
						if(target == null || target.getChildCount() > 0 && target.getChild(0).getChildCount() > 1)
						{
							SwingUtilities.convertPointToScreen(p, (Component)e.getSource());
							p.x -= src.getWidth() / 2;
							p.y -= Math.min(getDropMargin(), src.getHeight() / 2);
							try
							{
								src.undock(p);
							}
							catch(ActionException ex)
							{
								// transaction cancelled
							}
						}
					}
				}
			}
			
			private final LayoutComponent owner;
			{ owner = LayoutComponent.this; }
		};
	}

	public boolean isNotSelf(LayoutComponent target)
	{
		return target != this;
	}
	
	/**
	 * Tries, in order, a narrow edge zone, the children, the fallback hook and then an unlimited
	 * edge test, where -1 turns off the depth limit.
	 */
	public DropHandler findHandler(Point absoluteLocation, LayoutComponent target)
	{
		int maxDepth = getRootView().getOptions().getDropBorderWidth();
		DropHandler result = findHandlerWithin(absoluteLocation, target, maxDepth);
		
		if(result == null)
			result = findChildHandler(absoluteLocation, target);
		if(result == null)
			result = findFallbackHandler(absoluteLocation, target);
		if(result == null)
			result = findHandlerWithin(absoluteLocation, target, -1);
		
		return result;
	}
	
	public DropHandler findHandlerWithin(Point absoluteLocation, LayoutComponent target, int maxDepth)
	{
		if(!isNotSelf(target))
			return null;

		Orientation side = getSideAt(absoluteLocation);
		int offset = getOffsetFrom(absoluteLocation, side);
		// The edge zone grows with depth: a border width of 8 at depth 2 accepts offsets up to 16.
		if(maxDepth != -1 && offset > maxDepth * getDepthFor(side))
			return null;

		HitTestEvent event = new HitTestEvent(target, this, absoluteLocation, side);
		return getSplitFilter().accepts(event)? createSplitHandler(target, side) : null;
	}

	public DropHandler createSplitHandler(LayoutComponent target, final Orientation side)
	{
		// The indicator covers a third on the chosen side; for 300×120 and RIGHT it
		// is (200,0,100,120).
		int width = side == Orientation.LEFT || side == Orientation.RIGHT
				? getWidth() / 3
				: getWidth();
		int height =  side == Orientation.BOTTOM || side == Orientation.TOP
				? getHeight() / 3
				: getHeight();
		int x = side == Orientation.RIGHT
				? getWidth() - width
				: 0;
		int y = side == Orientation.BOTTOM
				? getHeight() - height
				: 0;

		Rectangle intersection = new Rectangle(x, y, width, height);
		getRootView().setHighlight(SwingUtilities.convertRectangle(this, intersection, getRootView()));

		return new DropHandler() {
			public void drop(LayoutComponent src, MouseEvent e) {
				try
				{
					src.ensureCompatible(owner);
					// The source is placed first for TOP and LEFT and gets the divider at 0.33; for
					// RIGHT and BOTTOM it is second and gets 0.66, which matches the third that the
					// indicator showed.
					owner.splitWith(src, side, side == Orientation.TOP || side == Orientation.LEFT ? .33f : .66f);
					src.focusDeepest();
				}
				catch(ActionException ex)
				{
					// transaction cancelled
				}
			}
			
			private final LayoutComponent owner;
			{ owner = LayoutComponent.this; }
		};
	}

	/**
	 * Moving into a locked area fires minimizing, and moving into a popup fires undocking; either one
	 * can cancel.
	 */
	public void ensureCompatible(LayoutComponent target) throws ActionException
	{
		if(!isMinimized() && target.isMinimized())
			fireWindowMinimizing(this);
		if(!isFloating() && target.isFloating())
			fireWindowUndocking(this);
	}
	
	/**
	 * The indicator covers this whole component, converted from its Swing parent's coordinates.
	 */
	public DropHandler createParentDropHandler()
	{
		getRootView().setHighlight(SwingUtilities.convertRectangle(getParent(), getBounds(), getRootView()));
		return new ParentDropTarget(this);
	}

	public DropHandler findFallbackHandler(Point absoluteLocation, LayoutComponent target)
	{
		return null;
	}
	
	/**
	 * The first child that the left action set lets the search enter and that yields a handler
	 * wins; the point is converted to that child's coordinates.
	 */
	public DropHandler findChildHandler(Point absoluteLocation, LayoutComponent target)
	{
		for(int i = 0; i < getChildCount(); i++)
		{
			LayoutComponent child = getChild(i);
			Point childLocation = SwingUtilities.convertPoint(this, absoluteLocation, child);
			if(getDescendFilter().accepts(new TraverseEvent (target, this, absoluteLocation, child)))
			{
				DropHandler result = child.findDropHandler(childLocation, target);
				if(result != null)
					return result;
			}
		}
		
		return null;
	}
	
	public boolean isAncestorOrSelf(LayoutComponent comp)
	{
		return comp == this || getParentNode() != null && getParentNode().isAncestorOrSelf(comp);
	}

	public LayoutComponent readFrom(ObjectInputStream in, ReadContext context) throws IOException
	{
		treeNode.readState(in, context);
		return this;
	}

	/**
	 * Consumed events are ignored. The nearest component with a provider, this one included,
	 * builds the menu for this component, and the menu is shown only if it has items.
	 */
	public void showContextMenu(MouseEvent e)
	{
		if(e.isConsumed()) return;
		LayoutComponent host = this;
		while (host.getPopupProvider() == null)
		{
			host = host.getParentNode();
			if (host == null) return;
		}

		JPopupMenu menu = host.getPopupProvider().createMenu(this);
		if (menu != null)
		if (menu.getComponentCount() > 0)
			menu.show(e.getComponent(), e.getX(), e.getY());
	}
	
	/**
	 * Enables or disables the tab, if one exists.
	 * 
	 * @param shouldPaint
	 */
	public void setPaintEnabled(boolean shouldPaint)
	{
		if(windowTab != null)
			windowTab.setPaintEnabled(shouldPaint);
	}
	
	/**
	 * In this class getDepthFromParent only passes the question upward and yields 0 at the root,
	 * so without an override along the chain this returns 1.
	 */
	public int getDepthFor(Orientation direction)
	{
		return 1 + (parent == null ? 0 : parent.getDepthFromParent(this, direction));
	}
	
	public int getDepthFromParent(LayoutComponent parent, Orientation direction)
	{
		return this.parent == null ? 0 : this.parent.getDepthFromParent(this, direction);
	}
	
	public TreeNode getTreeNode() { return treeNode; }
	
	/**
	 * Model edits are recorded only while history is not suspended and this node is attached.
	 */
	public boolean recordsModelEdits()
	{
		return suspendDepth == 0 && treeNode.isAttached();
	}
	public static int getDropMargin() { return dropMargin; }

	/**
	 * Static accessors that let anonymous classes and other classes reach private members of any
	 * instance.
	 */
	public static void detachNode(LayoutComponent comp) { comp.releaseResources(); }
	public static LayoutComponent getParentOf(LayoutComponent comp) { return comp.parent; }
	public static void setParentOf(LayoutComponent comp, LayoutComponent parent) { comp.setParent(parent); }
	public static LayoutComponent getDelegateOf(LayoutComponent comp) { return comp.delegate; }
	public static LayoutComponent setDelegateOf(LayoutComponent comp, LayoutComponent delegate) { comp.delegate = delegate; return delegate; }
	public static void notifyWindowRemoved (LayoutComponent target, LayoutComponent oldRoot, LayoutComponent movedChild) { target.fireWindowRemoved(oldRoot, movedChild); }
	public static void notifyWindowAdded(LayoutComponent target, LayoutComponent oldRoot, LayoutComponent newRoot) { target.fireWindowAdded(oldRoot, newRoot); }
	public static TreeNode getTreeNodeOf(LayoutComponent comp) { return comp.treeNode; }
	public static LayoutComponent wrapNodes(LayoutComponent comp, TreeNode parent, TreeNode upto) { return comp.wrapBetween(parent, upto); }
	public static void applyWrapping(FrameState wrap, LayoutComponent comp) { finishWrapping(wrap, comp); }
	
	public ActionSet getSplitFilter()
	{
		return getOwnerContext().getDropFilters().getSplitFilter();
	}

	public ActionSet getDescendFilter()
	{
		return getOwnerContext().getDropFilters().getDescendFilter();
	}
	
	public ActionSet getRightActions()
	{
		return getOwnerContext().getDropFilters().getRight();
	}
	
	public ActionSet getInsertFilter()
	{
		return getOwnerContext().getDropFilters().getInsertFilter();
	}
	
	/**
	 * Calls must be paired with resumeHistory; reconcileTree pairs them in try/finally.
	 */
	public static void suspendHistory()
	{
	    suspendDepth += 1;
	}
	
	public static void resumeHistory()
	{
		suspendDepth -= 1;
	}

	/**
	 * Pre-order walk that keeps only the components implementing Editable.
	 */
	void collectEditable(ArrayList nodes)
	{
		if(this instanceof Editable)
			nodes.add(this);
		for(int i = 0; i < getChildCount(); i++)
			getChild(i).collectEditable(nodes);
	}

	private void prepareAll(ArrayList nodes)
	{
		for(int i = 0; i < nodes.size(); i++)
			((LayoutComponent)nodes.get(i)).reconcileTree();
	}

	/**
	 * Reattaches a detached component by walking up its model nodes. A live container (one with a
	 * view, not locked and not in a popup) takes it back directly. Otherwise the first sibling
	 * node that has a component is split or wrapped together with it. Failing both, the remembered
	 * view receives the model root. History is suspended, so replaceChild leaves the model alone
	 * while it is rebuilt here.
	 */
	private void reconcileTree()
	{
		suspendHistory();
		try
		{
			if(treeNode != null)
			{
				for(TreeNode node = treeNode; node.getParent() != null; node = node.getParent())
				{
					LayoutComponent containerComponent = node.getParent().getResult();
					if(containerComponent != null && containerComponent.getRootView() != null
							&& !containerComponent.isMinimized() && !containerComponent.isFloating())
					{
						// the nearest live container takes this component back
						if(containerComponent instanceof FrameState)
						{
							finishWrapping((FrameState)containerComponent, this);
							return;
						}
						if(containerComponent instanceof DragSupport)
						{
							LayoutComponent wrapped = wrapBetween(node.getParent(), treeNode);
							((DragSupport)containerComponent).setContent(wrapped);
						}
						return;
					}

					// The first other child of the same parent node that still has a component
					// becomes the partner.
					LayoutComponent newChild = null;
					for(int i = 0; i < node.getParent().childCount(); i++)
					{
						TreeNode nextChild = node.getParent().getChild(i);
						if(nextChild != node)
						{
							newChild = nextChild.findResult();
							if(newChild != null)
								break;
						}
					}
					
					if(newChild != null)
					{
						final TreeNode childNode = node;
						final LayoutComponent oldComponent = newChild;
						
						runBatched(newChild.getParentNode(), new Runnable() {
							public void run() {
								if(childNode.getParent() instanceof NodeGroup)
								{
									NodeGroup group = (NodeGroup)childNode.getParent();
									// When this component's node is the group's first child, the
									// component goes first in the new split window.
									boolean inverted = group.getChild(0) == childNode;
									
									Transition transition = new Transition(group.getSplitMode(), group.getSplitRatio(),
											null, null, group);
									oldComponent.getParentNode().replaceChildComponent(oldComponent, transition);
									LayoutComponent first = wrapNodes(owner, group, getTreeNodeOf(owner));
									LayoutComponent second = wrapNodes(oldComponent, group, getTreeNodeOf(oldComponent));
									transition.setComponents(inverted ? first : second, inverted ? second : first);
								}
								else
								if(childNode.getParent() instanceof TabWindowNode)
								{
									TabWindowNode group = (TabWindowNode)childNode.getParent();
									FrameState wrap = new FrameState(null, group);
									oldComponent.getParentNode().replaceChildComponent(oldComponent, wrap);
									applyWrapping(wrap, owner);
									applyWrapping(wrap, oldComponent.getSelfNode());
								}
							}

							private final LayoutComponent owner;
							{ owner = LayoutComponent.this; }
						});
						
						return;
					}
				}
			}
			
			final DragSupport view = (DragSupport)weakView.get();
			if(view != null)
			{
				final TreeNode root = getTreeNode().getRoot();
				runBatched(null, new Runnable() {
					public void run() {
						LayoutComponent child = view.getContent();
						if(child == null)
						{
							TreeNode viewNode = view.getTreeNode();
							// An empty view node takes the model root directly; otherwise its
							// existing child and the root are grouped under a new NodeGroup.
							if(viewNode.childCount() == 0)
								viewNode.addChild(root);
							else
							{
								NodeGroup group = new NodeGroup();
								group.addChild(viewNode.getChild(0));
								group.addChild(root);
								viewNode.addChild(group);
							}
							
							LayoutComponent ownComponent = wrapNodes(owner, root, owner.getTreeNode());
							view.setContent(ownComponent);
						}
						else
						{
							// When the view already has content, that content and this component
							// are paired in a new Transition.
							Transition transition = new Transition(true);
							transition.getTreeNode().addChild(view.getTreeNode().getChild(0));
							transition.getTreeNode().addChild(root);
							view.setContent(transition);
							transition.setComponents(child, wrapNodes(owner, root, owner.getTreeNode()));
							view.getTreeNode().addChild(transition.getTreeNode());
						}
					}

					private final LayoutComponent owner;
					{ owner = LayoutComponent.this; }
				});
			}
		}
		finally
		{
			resumeHistory();
		}
	}
	
	/**
	 * Counts the siblings before comp's branch that have components to find comp's index among the
	 * wrap's components. For children [n0 with a component, n1 without one, n2 containing comp]
	 * the index is 1.
	 */
	private static void finishWrapping(FrameState wrap, LayoutComponent comp)
	{
		TreeNode parent = wrap.getTreeNode();
		TreeNode parentChild = parent.findChildAncestor(comp.getTreeNode());
		int depth = 0;
		for(int i = 0; i < parent.childCount(); i++)
		{
			TreeNode next = parent.getChild(i);
			if(next == parentChild)
				break;
			if(next.findResult() != null)
				depth++;
		}
		wrap.insertItemAt(comp, depth);
		wrap.refreshLayout();
	}
	
	/**
	 * The first TabWindowNode found on the way from upto up to aboveNode gets a FrameState.
	 * Otherwise a new FrameState's node takes aboveNode's place and holds aboveNode as its child.
	 */
	private LayoutComponent wrapBetween(TreeNode aboveNode, TreeNode upto)
	{
		if(!isWrappable())
			return this;
		
		TreeNode node = upto;
		while(node != aboveNode)
		{
			if(node instanceof TabWindowNode)
			{
				FrameState wrap = new FrameState(null, (TabWindowNode)node);
				wrap.insertItemAt(this, 0);
				return wrap;
			}
			node = node.getParent();
		}
		
		FrameState wrap = new FrameState();
		wrap.insertItemAt(this, 0);
		node.replaceWith(wrap.getTreeNode());
		wrap.getTreeNode().addChild(node);
		return wrap;
	}

    /**
     * In this class it only forwards to the parent, so the call ends at the root unless an
     * override intervenes.
     */
    public void structureChanged()
    {
		if(parent != null)
			parent.structureChanged();
    }
    
    /**
     * Used for a component that loses its node to a new owner; it rebinds the component and
     * reapplies the view settings.
     */
    private void setTreeNode(TreeNode treeNode)
	{
		this.treeNode = treeNode;
		treeNode.setResult(this);
		syncWithView(getRootView());
	}

	/**
	 * Without a view the shared TreeNode defaults apply.
	 */
	public void syncWithView(DragSupport view)
	{
		treeNode.setSettingsRef(view == null ? TreeNode.defaultSettings : view.getOptions().getLayoutSettings());
	}

	public void writeExtra(ObjectOutputStream out, WriteContext options, WriteOptions writeMode) throws IOException
	{
	}
}
