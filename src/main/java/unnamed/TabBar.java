/*
 * The tab strip of a TabbedPanel. It lays its entries' tab components in a row (TOP, BOTTOM) or a
 * column (LEFT, RIGHT) on an inner strip, padding before the first and gap between them. Tabs
 * that overflow are scrolled through (with nav buttons) when scrolling is on, otherwise squeezed
 * into the room when wrap is on. A press selects a tab; dragging it moves it along the strip. The
 * holder area is told when the pointer enters or leaves a tab. Each
 * change is reported to the selection listener:
 * onTabInserted/onTabRemoved after the change, onSelectionChanged with the new and the old entry,
 * onTabDragStart on each drag step, onTabDragged on release, onTabPressed when a dragged entry is
 * removed, and onTabMouse with action codes 0 (moved), 1 (selected entry pressed again), 2 (move
 * finished), 3 (enabled) and 4 (disabled).
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TabBar extends JPanel {
	private static final long serialVersionUID = 1L;

	private final ArrayList entries = new ArrayList();
	private final JPanel strip = new JPanel(null);
	private TabEntry selected;
	private SelectionListener2 listener;
	private StyledPanel holder;
	private NavButtons navButtons;
	private Orientation orientation = Orientation.TOP;
	private boolean scrolling;
	private boolean underline;
	private boolean stretch;
	private boolean wrap = true;
	private int padding;
	private int gap;
	private int offset;
	private TabEntry pressed;
	private Point pressPoint;
	private boolean dragging;
	private boolean reclick;

	private final MouseAdapter mouse = new MouseAdapter() {
		public void mousePressed(MouseEvent e) {
			if (SwingUtilities.isLeftMouseButton(e)) {
				press(entryOf(e.getComponent()), e);
			}
		}

		public void mouseDragged(MouseEvent e) {
			drag(e);
		}

		public void mouseReleased(MouseEvent e) {
			release(e);
		}

		public void mouseEntered(MouseEvent e) {
			if (holder != null && e.getComponent() instanceof ParentContainer) {
				holder.reportItem((ParentContainer) e.getComponent(), true);
			}
		}

		public void mouseExited(MouseEvent e) {
			if (holder != null && e.getComponent() instanceof ParentContainer) {
				holder.reportItem((ParentContainer) e.getComponent(), false);
			}
		}
	};

	private final PropertyChangeListener enabledListener = new PropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			TabEntry entry = entryOf((Component) event.getSource());

			if (entry != null) {
				fireMouse(entry, Boolean.TRUE.equals(event.getNewValue()) ? 3 : 4, null);
			}
		}
	};

	/**
	 * scrolling gives the initial state of scrolling overflowing tabs.
	 */
	public TabBar(TabFactory factory, boolean scrolling) {
		super(null);
		this.scrolling = scrolling;
		setOpaque(false);
		strip.setOpaque(false);
		add(strip);
	}

	public int count() {
		return entries.size();
	}

	public TabEntry getEntry(int index) {
		return index >= 0 && index < entries.size() ? (TabEntry) entries.get(index) : null;
	}

	public int indexOf(TabEntry entry) {
		return entries.indexOf(entry);
	}

	public boolean contains(TabEntry entry) {
		return entries.contains(entry);
	}

	public Component[] getTabComponents() {
		Component[] tabs = new Component[entries.size()];

		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = ((TabEntry) entries.get(i)).getTab();
		}

		return tabs;
	}

	/**
	 * index -1, or one past the end, appends.
	 */
	public void insertEntry(TabEntry entry, int index) {
		if (entry == null || entries.contains(entry)) {
			return;
		}

		entries.add(index < 0 || index > entries.size() ? entries.size() : index, entry);
		Component tab = entry.getTab();
		strip.add(tab);
		tab.addMouseListener(mouse);
		tab.addMouseMotionListener(mouse);
		tab.addPropertyChangeListener("enabled", enabledListener);
		revalidate();
		repaint();

		if (listener != null) {
			listener.onTabInserted(new EditContext(entry, selected, null, null));
		}
	}

	/**
	 * point is in this bar's coordinates; the entry goes to the slot under it.
	 */
	public void insertEntry(TabEntry entry, Point point) {
		insertEntry(entry, slotAt(point, null));
	}

	/**
	 * A selected entry hands the selection to its neighbour before it goes.
	 */
	public void removeEntry(TabEntry entry) {
		int index = entries.indexOf(entry);

		if (index < 0) {
			return;
		}

		if (entry == selected) {
			TabEntry next = getEntry(index + 1);
			setSelectedEntry(next != null ? next : getEntry(index - 1));
		}

		entries.remove(entry);
		Component tab = entry.getTab();
		tab.removeMouseListener(mouse);
		tab.removeMouseMotionListener(mouse);
		tab.removePropertyChangeListener("enabled", enabledListener);
		strip.remove(tab);
		revalidate();
		repaint();

		if (listener != null) {
			listener.onTabRemoved(new EditContext(entry, selected, null, null));
		}

		if (entry == pressed) {
			pressed = null;

			if (dragging) {
				dragging = false;

				if (listener != null) {
					listener.onTabPressed(new EditContext(entry, selected, null, null));
				}
			}
		}
	}

	/**
	 * Moves the entry to the slot under point, in this bar's coordinates.
	 */
	public void moveEntry(TabEntry entry, Point point) {
		int index = entries.indexOf(entry);

		if (index < 0) {
			return;
		}

		int target = slotAt(point, entry);

		if (target != index) {
			entries.remove(index);
			entries.add(target, entry);
			revalidate();
			repaint();
			fireMouse(entry, 0, null);
		}
	}

	public TabEntry getSelectedEntry() {
		return selected;
	}

	/**
	 * null clears the selection; an entry not in this bar is ignored.
	 */
	public void setSelectedEntry(TabEntry entry) {
		if (entry == selected || (entry != null && !entries.contains(entry))) {
			return;
		}

		TabEntry old = selected;
		selected = entry;
		scrollToVisible(entry);
		// The whole panel repaints, since its content border leaves its gap at the selected tab.
		Component panel = NodeLookup.findTabbedPanel(this);
		(panel != null ? panel : this).repaint();

		if (listener != null) {
			listener.onSelectionChanged(new EditContext(entry, old, null, null));
		}
	}

	public void deselect(TabEntry entry) {
		if (entry != null && entry == selected) {
			setSelectedEntry(null);
		}
	}

	/**
	 * The inner strip holding the tabs; while scrolling it is as long as all tabs together.
	 */
	public JComponent getPanel() {
		return strip;
	}

	/**
	 * True when the tabs need more room than the bar has.
	 */
	public boolean isFull() {
		return naturalLength() > length(getSize());
	}

	/**
	 * The nav buttons for scrolling, the same ones while scrolling stays on; null when off.
	 */
	public NavButtons createNavButtons() {
		if (!scrolling) {
			navButtons = null;
		} else if (navButtons == null) {
			navButtons = new NavButtons(this);
		}

		return navButtons;
	}

	public void setExpandOnSelect(boolean scrolling) {
		this.scrolling = scrolling;

		if (!scrolling) {
			offset = 0;
		}

		revalidate();
		repaint();
	}

	public void setPadding(int padding) {
		this.padding = padding;
		revalidate();
	}

	public void setGap(int gap) {
		this.gap = gap;
		revalidate();
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
		repaint();
	}

	public void setStretch(boolean stretch) {
		this.stretch = stretch;
		revalidate();
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
		revalidate();
	}

	public void setOrientation(Orientation orientation) {
		this.orientation = orientation;
		revalidate();
		repaint();
	}

	public void setHolder(StyledPanel holder) {
		this.holder = holder;
	}

	public void setSelectionListener(SelectionListener2 listener) {
		this.listener = listener;
	}

	/**
	 * Scrolls the strip: 0 to the first tab, 1 back one tab, 2 forward one tab, 3 to the last.
	 */
	void scroll(int how) {
		int max = Math.max(0, length(strip.getSize()) - length(getSize()));
		int leading = 0;

		// The leading tab is the first one that is at least partly in view.
		while (leading < entries.size() - 1 && end(leading) <= offset) {
			leading++;
		}

		if (how == 0) {
			offset = 0;
		} else if (how == 3) {
			offset = max;
		} else if (how == 2) {
			offset = leading + 1 < entries.size() ? Math.min(max, start(leading + 1)) : max;
		} else if (leading > 0 && start(leading) >= offset) {
			offset = leading == 1 ? 0 : start(leading - 1);
		} else {
			offset = leading == 0 ? 0 : start(leading);
		}

		revalidate();
		repaint();
	}

	private int start(int index) {
		return start(((TabEntry) entries.get(index)).getTab().getBounds());
	}

	private int end(int index) {
		Rectangle r = ((TabEntry) entries.get(index)).getTab().getBounds();
		return start(r) + length(r.getSize());
	}

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet()) {
			return super.getPreferredSize();
		}

		int depth = 0;

		for (int i = 0; i < entries.size(); i++) {
			depth = Math.max(depth, depth(((TabEntry) entries.get(i)).getTab().getPreferredSize()));
		}

		return size(naturalLength(), depth);
	}

	public Dimension getMinimumSize() {
		return size(0, depth(getPreferredSize()));
	}

	public void doLayout() {
		int count = entries.size();
		int room = length(getSize());
		int[] lengths = new int[count];
		int sum = 0;
		int longest = longest();

		for (int i = 0; i < count; i++) {
			lengths[i] = naturalLength(i, longest);
			sum += lengths[i];
		}

		int spare = room - padding - gap * Math.max(0, count - 1) - sum;

		if (count > 0 && spare > 0 && stretch) {
			for (int i = 0; i < count; i++) {
				lengths[i] += spare / count + (i < spare % count ? 1 : 0);
			}
		} else if (count > 0 && spare < 0 && !scrolling && wrap && sum > 0) {
			int fit = Math.max(0, sum + spare);

			for (int i = 0, done = 0, left = sum; i < count; i++) {
				int share = left == 0 ? 0 : (fit - done) * lengths[i] / left;
				left -= lengths[i];
				done += share;
				lengths[i] = share;
			}
		}

		int depth = depth(getSize());
		int position = padding;

		for (int i = 0; i < count; i++) {
			Component tab = ((TabEntry) entries.get(i)).getTab();
			tab.setBounds(bounds(position, 0, lengths[i], depth));
			tab.validate();
			position += lengths[i] + gap;
		}

		int stripLength = scrolling ? Math.max(room, position - gap) : room;
		offset = Math.max(0, Math.min(offset, stripLength - room));
		boolean resized = length(strip.getSize()) != stripLength;
		strip.setBounds(bounds(-offset, 0, stripLength, depth));

		// The holder compares the strip's length with its free room, so it lays out again once
		// this layout pass is over.
		if (resized && holder != null) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					holder.revalidate();
				}
			});
		}

		if (navButtons != null) {
			navButtons.setLeftVisible(offset > 0);
			navButtons.setRightVisible(offset < stripLength - room);
		}
	}

	public void paint(Graphics g) {
		super.paint(g);

		if (underline) {
			g.setColor(R.getColor(ColorKeys.PRIMARY, getForeground()));
			int w = getWidth() - 1;
			int h = getHeight() - 1;

			if (orientation == Orientation.TOP) {
				LinePainter.drawLine(g, 0, h, w, h);
			} else if (orientation == Orientation.BOTTOM) {
				LinePainter.drawLine(g, 0, 0, w, 0);
			} else if (orientation == Orientation.LEFT) {
				LinePainter.drawLine(g, w, 0, w, h);
			} else {
				LinePainter.drawLine(g, 0, 0, 0, h);
			}
		}
	}

	private void press(TabEntry entry, MouseEvent e) {
		if (entry == null) {
			return;
		}

		pressed = entry;
		pressPoint = e.getPoint();
		dragging = false;
		reclick = entry == selected;

		if (reclick) {
			fireMouse(entry, 1, e);
		} else {
			setSelectedEntry(entry);
		}
	}

	private void drag(MouseEvent e) {
		if (pressed == null || (!dragging && e.getPoint().distance(pressPoint) < 4)) {
			return;
		}

		dragging = true;

		if (listener != null) {
			listener.onTabDragStart(new EditContext(pressed, selected, null, new EditContext.Helper(-1, e)));
		}

		Point point = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);

		if (pressed != null && contains(point)) {
			moveEntry(pressed, point);
		}
	}

	private void release(MouseEvent e) {
		TabEntry entry = pressed;
		boolean moved = dragging;
		pressed = null;
		dragging = false;

		if (entry == null) {
			return;
		}

		if (moved && listener != null) {
			Point point = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), this);
			listener.onTabDragged(new EditContext(entry, selected, point, new EditContext.Helper(-1, e)));
		}

		if (reclick && !moved && listener != null) {
			listener.onSelectionChanged(new EditContext(entry, entry, null, null));
		}

		reclick = false;

		if (moved) {
			fireMouse(entry, 2, e);
		}
	}

	private void fireMouse(TabEntry entry, int action, MouseEvent e) {
		if (listener != null) {
			listener.onTabMouse(new EditContext(entry, selected, null, new EditContext.Helper(action, e)));
		}
	}

	private TabEntry entryOf(Component tab) {
		for (int i = 0; i < entries.size(); i++) {
			if (((TabEntry) entries.get(i)).getTab() == tab) {
				return (TabEntry) entries.get(i);
			}
		}

		return null;
	}

	// The index an entry dropped at point takes: before the first tab whose middle lies beyond it.
	private int slotAt(Point point, TabEntry skip) {
		Point p = SwingUtilities.convertPoint(this, point, strip);
		int along = orientation.isVertical() ? p.y : p.x;
		int index = 0;

		for (int i = 0; i < entries.size(); i++) {
			TabEntry entry = (TabEntry) entries.get(i);

			if (entry != skip) {
				Rectangle r = entry.getTab().getBounds();

				if (along < start(r) + length(r.getSize()) / 2) {
					return index;
				}

				index++;
			}
		}

		return index;
	}

	private void scrollToVisible(TabEntry entry) {
		if (entry != null && scrolling) {
			Rectangle r = entry.getTab().getBounds();
			int room = length(getSize());

			if (start(r) < offset) {
				offset = start(r);
			} else if (start(r) + length(r.getSize()) > offset + room) {
				offset = start(r) + length(r.getSize()) - room;
			}

			revalidate();
		}
	}

	// A tab's length along the strip: its preferred one, or, with full width or a docking theme's
	// equal size, longest, the longest preferred length of all tabs.
	private int naturalLength(int index, int longest) {
		TabEntry entry = (TabEntry) entries.get(index);
		boolean equal = entry.getTab() instanceof PaintCache && ((PaintCache) entry.getTab()).isEqualSize();
		return entry.isFullWidth() || equal ? longest : length(entry.getTab().getPreferredSize());
	}

	private int longest() {
		int longest = Integer.MIN_VALUE;

		for (int i = 0; i < entries.size(); i++) {
			longest = Math.max(longest, length(((TabEntry) entries.get(i)).getTab().getPreferredSize()));
		}

		return longest;
	}

	private int naturalLength() {
		int length = padding + gap * Math.max(0, entries.size() - 1);
		int longest = longest();

		for (int i = 0; i < entries.size(); i++) {
			length += naturalLength(i, longest);
		}

		return length;
	}

	private int length(Dimension d) {
		return orientation.isVertical() ? d.height : d.width;
	}

	private int depth(Dimension d) {
		return orientation.isVertical() ? d.width : d.height;
	}

	private int start(Rectangle r) {
		return orientation.isVertical() ? r.y : r.x;
	}

	private Dimension size(int length, int depth) {
		return orientation.isVertical() ? new Dimension(depth, length) : new Dimension(length, depth);
	}

	private Rectangle bounds(int along, int across, int length, int depth) {
		return orientation.isVertical() ? new Rectangle(across, along, depth, length) : new Rectangle(along, across, length, depth);
	}
}
