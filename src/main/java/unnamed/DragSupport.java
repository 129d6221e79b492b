/*
 * The root of a docking layout. It shows its main window (the content), or the maximized window in
 * its place, with a bar of minimized windows on each side (the window selected in a bar slides out
 * beside it, in a panel resized at its free edge). It owns the floating windows, reads its
 * options (drop rules, layout settings, theme and tab settings) from the configuration it is given,
 * and draws the drag feedback: the drop indicator (in the indicator style of the options, when they
 * have one) and the outline of a window that would float. It writes its layout to a stream and
 * reads it back. A left press on a window focuses it and a double click maximizes or restores it
 * (RootClickHandler); title bars are told of every change in the tree.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

public class DragSupport extends LayoutComponent
{
	private static final long serialVersionUID = 1L;

	/**
	 * Version of the layouts writeLayout writes.
	 */
	public static final int LAYOUT_VERSION = 3;

	private static final Orientation[] SIDES = Orientation.ORIENTATIONS;
	private static final String[] PLACES = {BorderLayout.NORTH, BorderLayout.EAST, BorderLayout.SOUTH, BorderLayout.WEST};

	private final JPanel centre = new JPanel(new BorderLayout());
	private final EditorWidget[] bars = new EditorWidget[SIDES.length];
	private final SplitterPanel[] slides = new SplitterPanel[SIDES.length];
	private final ArrayList floating = new ArrayList();
	private LayoutComponent content;
	private LayoutComponent active;
	private DockConfiguration options;
	private final DockConfiguration.Option restoreOnDoubleClick = new DockConfiguration.Option(Boolean.TRUE);
	private final DockConfiguration.Option multiWindowDrop = new DockConfiguration.Option(Boolean.TRUE);
	private JRootPane dropPane;
	private JComponent dragged;
	private Rectangle highlight;
	private Point feedback;
	private String feedbackTitle;
	private Editable tracked;
	private final TitleBarUpdater titleBars = new TitleBarUpdater(this);

	public DragSupport()
	{
		super(new RootNode());
		centre.setOpaque(false);
		add(centre, BorderLayout.CENTER);
		for(int i = 0; i < SIDES.length; i++)
		{
			bars[i] = new EditorWidget(SIDES[i]);
			add(bars[i], PLACES[i]);
			adoptChild(bars[i]);
			Orientation edge = SIDES[(i + 2) % SIDES.length];
			slides[i] = new SplitterPanel(false, edge, null);
			slides[i].setBorder(new MatteBorder(InsetsUtil.withSide(InsetsUtil.EMPTY, edge, 4), Color.GRAY));
			slides[i].setVisible(false);
			centre.add(slides[i], PLACES[i]);
		}
		addClickHandler(new RootClickHandler(this));
		addTreeListener(titleBars);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("focusOwner", new FocusWatcher(this));
	}

	public DragSupport getRootView()
	{
		return this;
	}

	public boolean isSelectedChild()
	{
		return true;
	}

	/**
	 * The root has no side to split; drops go to the windows in it.
	 */
	public DropHandler findHandlerWithin(Point absoluteLocation, LayoutComponent target, int maxDepth)
	{
		return null;
	}

	public DockConfiguration getOptions()
	{
		if(options == null)
			options = new DockConfiguration();
		return options;
	}

	/**
	 * Every window of the layout then reads its settings from these options.
	 */
	public void setOptions(DockConfiguration options)
	{
		if(this.options instanceof GlobalProperties)
			ListenerRegistry.removeMapListener(((GlobalProperties)this.options).getSettings(), titleBars);
		this.options = options;
		if(options instanceof GlobalProperties)
			ListenerRegistry.addMapListener(((GlobalProperties)options).getSettings(), titleBars);
		swapView(this, this);
		refreshTitleBars();
		revalidate();
		repaint();
	}

	/**
	 * Whether a double click on a minimized window restores it.
	 */
	public DockConfiguration.Option getRestoreOnDoubleClick()
	{
		return restoreOnDoubleClick;
	}

	/**
	 * Whether a window holding several windows may be dropped into a tab strip.
	 */
	public DockConfiguration.Option getMultiWindowDrop()
	{
		return multiWindowDrop;
	}

	/**
	 * Windows can be minimized while a bar is switched on.
	 */
	public boolean hasEnabledBar()
	{
		for(int i = 0; i < bars.length; i++)
			if(bars[i].isEnabled())
				return true;
		return false;
	}

	public LayoutComponent getContent()
	{
		return content;
	}

	/**
	 * Makes c the main window (a view gets a tab window); null empties the root.
	 */
	public void setContent(LayoutComponent c)
	{
		if(c == content)
			return;
		LayoutComponent placed;
		if(c == null)
		{
			removeChild(content);
			placed = null;
		}
		else if(content != null)
			placed = replaceChildComponent(content, c);
		else
		{
			placed = c.wrapIfNeeded(this);
			placed.removeFromParent();
			content = placed;
			showCentre();
			adoptChild(placed);
		}
		if(recordsModelEdits())
		{
			boolean wasAttached = placed != null && placed.getTreeNode().isAttached();
			getTreeNode().removeAllChildren();
			if(placed != null)
			{
				getTreeNode().addChild(placed.getTreeNode());
				if(!wasAttached)
					placed.relayoutChildren();
			}
		}
	}

	/**
	 * The maximized window, or null.
	 */
	public LayoutComponent getActiveComponent()
	{
		return active;
	}

	/**
	 * Shows c in place of the main window; null shows the main window again.
	 */
	public void setActiveComponent(LayoutComponent c)
	{
		if(c == active)
			return;
		LayoutComponent previous = active;
		active = c;
		tellTabWindows(previous, c);
		showCentre();
		fireMaximizedChanged(previous, c);
	}

	/**
	 * The tab windows of the previous and the new maximized window hear of the swap.
	 */
	static void tellTabWindows(LayoutComponent previous, LayoutComponent c)
	{
		if(previous != null && previous.getParentNode() != null)
			previous.getParentNode().onChildRestored(previous);
		if(c != null && c.getParentNode() != null)
			c.getParentNode().onChildMaximized(c);
	}

	/**
	 * After the swap is shown: the restored event for the previous, the maximized one for the new.
	 */
	static void fireMaximizedChanged(LayoutComponent previous, LayoutComponent c)
	{
		if(previous != null)
			previous.fireWindowRestoredUpward(previous);
		if(c != null)
			c.fireWindowMaximized(c);
	}

	private void showCentre()
	{
		LayoutComponent shown = active != null ? active : content;
		Component current = ((BorderLayout)centre.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if(current == shown)
			return;
		if(current != null)
			centre.remove(current);
		if(shown != null)
			centre.add(shown, BorderLayout.CENTER);
		centre.revalidate();
		centre.repaint();
	}

	/**
	 * Shows the window selected in the bar beside it, in a panel resized by dragging its free edge
	 * (a third of the root at first); null hides it.
	 */
	void slideOut(EditorWidget bar, LayoutComponent window)
	{
		for(int i = 0; i < bars.length; i++)
			if(bars[i] == bar)
			{
				if(window != null && !slides[i].isPreferredSizeSet())
					slides[i].setPreferredSize(new Dimension(centre.getWidth() / 3, centre.getHeight() / 3));
				slides[i].setTarget(getRootPane() == null ? null : getRootPane().getLayeredPane());
				slides[i].setReference(centre);
				slides[i].setContent(window);
				slides[i].setVisible(window != null);
				centre.revalidate();
				centre.repaint();
			}
	}

	public EditorWidget getMinimizedBar(Orientation side)
	{
		for(int i = 0; i < SIDES.length; i++)
			if(SIDES[i] == side)
				return bars[i];
		return null;
	}

	/**
	 * The side of the switched-on bar nearest to c, or null when no bar is on.
	 */
	public Orientation getDockSide(LayoutComponent c)
	{
		Rectangle r = c.isShowing()
				? SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), this)
				: new Rectangle(getWidth() / 2, getHeight() / 2, 0, 0);
		double[] distances = {r.getCenterY(), getWidth() - r.getCenterX(), getHeight() - r.getCenterY(), r.getCenterX()};
		Orientation side = null;
		double nearest = 0;
		for(int i = 0; i < SIDES.length; i++)
			if(bars[i].isEnabled() && (side == null || distances[i] < nearest))
			{
				side = SIDES[i];
				nearest = distances[i];
			}
		return side;
	}

	/**
	 * Undocks c: it leaves its place and is shown in a new floating window at the screen point.
	 */
	public DropTarget createFloatingWindow(LayoutComponent c, Point screen)
	{
		Dimension size = c.getSize();
		DropTarget target = new DropTarget();
		floating.add(target);
		adoptChild(target);
		target.setContent(c);
		target.open(screen, size);
		return target;
	}

	public int getChildCount()
	{
		return (content == null ? 0 : 1) + bars.length + floating.size();
	}

	public LayoutComponent getChild(int index)
	{
		if(content != null)
		{
			if(index == 0)
				return content;
			index--;
		}
		return index < bars.length ? (LayoutComponent)bars[index] : (LayoutComponent)floating.get(index - bars.length);
	}

	public void swapChild(LayoutComponent oldChild, LayoutComponent newChild)
	{
		if(oldChild == content)
		{
			content = newChild;
			showCentre();
		}
		else if(floating.contains(oldChild))
			floating.set(floating.indexOf(oldChild), newChild);
	}

	public void doRemoveChild(LayoutComponent child)
	{
		if(child == content)
		{
			content = null;
			showCentre();
		}
		else
			floating.remove(child);
	}

	public Icon createIcon()
	{
		return null;
	}

	/**
	 * The root pane searched for drop places; null goes back to this root's own.
	 */
	public JRootPane getDropPane()
	{
		return dropPane != null ? dropPane : getRootPane();
	}

	public void setDropPane(JRootPane pane)
	{
		dropPane = pane;
	}

	/**
	 * Whether a point of the root pane lies within the frame this root is shown in, where a
	 * released window does not float.
	 */
	public boolean isInsidePanel(Point rootPanePoint)
	{
		JRootPane pane = getRootPane();
		return pane != null && new Rectangle(pane.getSize()).contains(rootPanePoint);
	}

	/**
	 * The window being dragged.
	 */
	public void setDragged(JComponent component)
	{
		dragged = component;
	}

	/**
	 * Clears the drag feedback, the drop pane and the cursor.
	 */
	public void reset()
	{
		highlight = null;
		feedback = null;
		dropPane = null;
		setCursor(null);
		repaint();
	}

	/**
	 * Shows the outline of the floating window the drag would make at the drop-pane point, with
	 * its title; null hides it.
	 */
	public void setFeedback(Point point, String title)
	{
		feedback = point == null || getDropPane() == null ? null : SwingUtilities.convertPoint(getDropPane(), point, this);
		feedbackTitle = title;
		repaint();
	}

	/**
	 * Shows the drop indicator over the area (root coordinates); null hides it.
	 */
	public void setHighlight(Rectangle area)
	{
		highlight = area;
		repaint();
	}

	/**
	 * Notes the window a strip has just shown; a view becomes the focused view.
	 */
	public void track(LayoutComponent c)
	{
		if(c instanceof Editable && c != tracked)
		{
			Editable old = tracked;
			tracked = (Editable)c;
			// The focused view's title bar shows the focused style.
			if(old != null)
				old.getThemeSource().getThemeSet().setFocused(false);
			tracked.getThemeSource().getThemeSet().setFocused(true);
			fireViewFocusChanged(old, tracked);
		}
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setColor(Color.BLUE);
		ShadowStyle style = getOptions() instanceof GlobalProperties ? ((GlobalProperties)getOptions()).getIndicatorStyle() : null;
		if(highlight != null && style != null && style.getColor(this) != null)
			style.paint(this, g2, highlight.x, highlight.y, highlight.width, highlight.height);
		else if(highlight != null)
		{
			g2.drawRect(highlight.x, highlight.y, highlight.width - 1, highlight.height - 1);
			g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.2f));
			g2.fillRect(highlight.x, highlight.y, highlight.width, highlight.height);
		}
		if(feedback != null)
		{
			int w = dragged == null ? 100 : Math.max(dragged.getWidth(), 20);
			int h = dragged == null ? 60 : Math.max(dragged.getHeight(), 20);
			g2.setComposite(AlphaComposite.SrcOver);
			g2.drawRect(feedback.x, feedback.y, w - 1, h - 1);
			if(feedbackTitle != null)
				g2.drawString(feedbackTitle, feedback.x + 4, feedback.y + g2.getFontMetrics().getAscent() + 2);
		}
		g2.dispose();
	}

	/**
	 * Writes the layout: the version, whether settings follow, the model tree, the windows of each
	 * bar, the floating windows with their places and sizes, and the focus path.
	 */
	public void writeLayout(ObjectOutputStream out) throws IOException
	{
		WriteContext context = new WriteContext(true);
		out.writeInt(LAYOUT_VERSION);
		out.writeBoolean(context.includesSettings());
		getTreeNode().writeTree(out, context, new WriteOptions());
		for(int i = 0; i < bars.length; i++)
		{
			out.writeInt(bars[i].getChildCount());
			for(int k = 0; k < bars[i].getChildCount(); k++)
				writeWindow(out, bars[i].getChild(k));
		}
		out.writeInt(floating.size());
		for(int i = 0; i < floating.size(); i++)
		{
			DropTarget target = (DropTarget)floating.get(i);
			Window window = SwingUtilities.getWindowAncestor(target);
			Point place = window == null ? new Point() : window.getLocation();
			out.writeInt(place.x);
			out.writeInt(place.y);
			out.writeInt(target.getWidth());
			out.writeInt(target.getHeight());
			writeWindow(out, target.getChild(0));
		}
		writeState(out);
	}

	/**
	 * A window of a bar or a floating window: a view by its title, a split window by its direction,
	 * divider and windows, a tab window by its windows and the index of the selected one.
	 */
	private static void writeWindow(ObjectOutputStream out, LayoutComponent c) throws IOException
	{
		if(c instanceof Editable)
		{
			out.writeInt(Editable.TAG);
			out.writeUTF(((Editable)c).getTitle());
			return;
		}
		boolean split = c instanceof Transition;
		out.writeInt(split ? NodeGroup.TAG : TabWindowNode.TAG);
		if(split)
		{
			out.writeBoolean(((NodeGroup)c.getTreeNode()).getSplitMode());
			out.writeFloat(((NodeGroup)c.getTreeNode()).getSplitRatio());
		}
		out.writeInt(c.getChildCount());
		for(int i = 0; i < c.getChildCount(); i++)
			writeWindow(out, c.getChild(i));
		out.writeInt(split ? -1 : c.indexOfChild(((ItemStrip)c).getSelectedItem()));
	}

	/**
	 * Builds the window writeWindow wrote out of the given views; null when it holds none of them.
	 */
	private static LayoutComponent readWindow(ObjectInputStream in, RestoreContext views) throws IOException
	{
		int tag = in.readInt();
		if(tag == Editable.TAG)
			return views.find(in.readUTF());
		boolean split = tag == NodeGroup.TAG;
		boolean horizontal = split && in.readBoolean();
		float ratio = split ? in.readFloat() : 0;
		ArrayList windows = new ArrayList();
		for(int i = in.readInt(); i > 0; i--)
		{
			LayoutComponent window = readWindow(in, views);
			if(window != null)
				windows.add(window);
		}
		int selected = in.readInt();
		if(windows.size() < (split ? 2 : 1))
			return windows.isEmpty() ? null : (LayoutComponent)windows.get(0);
		if(split)
			return new Transition(horizontal, ratio, (LayoutComponent)windows.get(0), (LayoutComponent)windows.get(1), new NodeGroup());
		FrameState frame = new FrameState();
		for(int i = 0; i < windows.size(); i++)
			frame.appendItem((LayoutComponent)windows.get(i));
		frame.setSelectedIndex(Math.min(selected, windows.size() - 1));
		return frame;
	}

	/**
	 * Replaces the layout by the one writeLayout wrote, putting the given views back in their
	 * stored places: the main window, the bars and the floating windows. Stored views that are not
	 * given stay out.
	 */
	public void readLayout(ObjectInputStream in, Editable[] views) throws IOException
	{
		int version = in.readInt();
		ReadContext context = new ReadContext(version, in.readBoolean(), true);
		RestoreContext restore = new RestoreContext(views);
		clearLayout();
		suspendHistory();
		try
		{
			getTreeNode().readTree(in, context, restore);
		}
		finally
		{
			resumeHistory();
		}
		for(int i = 0; i < bars.length; i++)
			for(int k = in.readInt(); k > 0; k--)
			{
				LayoutComponent window = readWindow(in, restore);
				if(window != null)
					bars[i].addWindow(window);
			}
		for(int i = in.readInt(); i > 0; i--)
		{
			Point place = new Point(in.readInt(), in.readInt());
			Dimension size = new Dimension(in.readInt(), in.readInt());
			LayoutComponent window = readWindow(in, restore);
			if(window != null)
			{
				window.setSize(size);
				createFloatingWindow(window, place);
			}
		}
		readState(in, this, version);
		revalidate();
		repaint();
	}

	/**
	 * Takes every window out of the main window, the bars and the floating windows.
	 */
	private void clearLayout()
	{
		setActiveComponent(null);
		ArrayList views = new ArrayList();
		collectEditable(views);
		for(int i = 0; i < views.size(); i++)
			((LayoutComponent)views.get(i)).removeFromParent();
		if(content != null)
			removeChild(content);
	}

	/**
	 * Tells the title bars of all views in the tree that something changed, and puts each on the
	 * side the options name; the tab windows of the views read their options again, and the root
	 * is enabled as its option says.
	 */
	void refreshTitleBars()
	{
		setEnabled(getOptions().getRootProperties().getEnabledOption().isEnabled());
		ArrayList views = new ArrayList();
		ArrayList read = new ArrayList();
		collectEditable(views);
		for(int i = 0; i < views.size(); i++)
		{
			((DockState)((Editable)views.get(i)).getNodeSource().getModel()).fireTreeChanged(new HashMap());
			((Editable)views.get(i)).placeTitleBar();
			// Each tab window reads its options once, however many views it holds.
			LayoutComponent strip = ((Editable)views.get(i)).getParentNode();
			if(strip instanceof FrameState && !read.contains(strip))
			{
				read.add(strip);
				((FrameState)strip).readOptions(this);
			}
		}
	}

	/**
	 * The root's model node; reading it back makes the read window the main window again.
	 */
	static class RootNode extends ContextHolder
	{
		RootNode()
		{
		}

		RootNode(RootNode source)
		{
			super(source);
		}

		public LayoutComponent compute(RestoreContext input, ArrayList children)
		{
			DragSupport root = (DragSupport)getResult();
			if(root != null)
				root.setContent(children.size() > 0 ? (LayoutComponent)children.get(0) : null);
			return root;
		}

		public TreeNode copy()
		{
			return new RootNode(this);
		}
	}

	/**
	 * Refreshes the title bars after each change that a tree event reports, and after each change
	 * of the options' settings.
	 */
	static class TitleBarUpdater extends NoOpListener implements MapListener
	{
		private final DragSupport root;

		TitleBarUpdater(DragSupport root)
		{
			this.root = root;
		}

		public void windowShown(LayoutComponent child)
		{
			root.refreshTitleBars();
		}

		public void windowMinimized(LayoutComponent child)
		{
			root.refreshTitleBars();
		}

		public void windowMaximized(LayoutComponent child)
		{
			root.refreshTitleBars();
		}

		public void windowRestored(LayoutComponent child)
		{
			root.refreshTitleBars();
		}

		public void windowDocked(LayoutComponent child)
		{
			root.refreshTitleBars();
		}

		public void windowUndocked(LayoutComponent child)
		{
			root.refreshTitleBars();
		}

		public void windowClosed(LayoutComponent child)
		{
			root.refreshTitleBars();
		}

		public void onChange(Map changes)
		{
			root.refreshTitleBars();
		}
	}

	/**
	 * When keyboard focus enters a view of the root, the view's ancestors lead focus back to it and
	 * the root notes it as the focused view.
	 */
	static class FocusWatcher implements PropertyChangeListener
	{
		private final WeakReference root;

		FocusWatcher(DragSupport root)
		{
			this.root = new WeakReference(root);
		}

		public void propertyChange(PropertyChangeEvent event)
		{
			DragSupport support = (DragSupport)root.get();
			if(support == null)
			{
				KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("focusOwner", this);
				return;
			}
			if(!(event.getNewValue() instanceof Component))
				return;
			Editable view = (Editable)SwingUtilities.getAncestorOfClass(Editable.class, (Component)event.getNewValue());
			if(view == null || view.getRootView() != support)
				return;
			if(view.getParentNode() != null)
				view.getParentNode().bindNotifier(view, view);
			support.track(view);
		}
	}

	/**
	 * Mouse handler that runs the focus action on a plain left-button press and, on a left double
	 * click, runs either the restore action or a maximize toggle action.
	 */
	static class RootClickHandler implements ClickHandler {

		private final DragSupport support;

		public RootClickHandler(DragSupport support) {
			super();
			this.support = support;
		}

		@Override
		public void handleClick(MouseEvent event) {
			if (event.isConsumed()) {
				return;
			}
			LayoutComponent source = (LayoutComponent) event.getSource();
			// Shift-presses and hidden sources are ignored.
			if (event.getID() == MouseEvent.MOUSE_PRESSED && event.getButton() == MouseEvent.BUTTON1 && !event.isShiftDown() && source.isShowing()) {
				PressAction.INSTANCE.perform(source);
			} else if (event.getID() == MouseEvent.MOUSE_CLICKED && event.getButton() == MouseEvent.BUTTON1 && event.getClickCount() == 2) {
				if (source.getParentNode() instanceof EditorWidget && this.support.getRestoreOnDoubleClick().isEnabled()) {
					EditorClickAction.INSTANCE.perform(source);
				} else {
					new IconAction(MaximizeAction.INSTANCE.getIcon(), NullValue.INSTANCE,
							ActionOption.DEFAULT).perform(source);
				}
			}
		}
	}
}
