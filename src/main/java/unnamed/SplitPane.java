/*
 * Lays out two child components side by side along one axis, with a draggable divider between them
 * whose position is a fraction of the space left after the divider and insets. The anonymous
 * LayoutManager reads the pane's fields directly (its container argument is ignored),
 * clamps the stored fraction against the children's minimum sizes, and places left, divider
 * and right in that order. Mouse listeners on the divider either update the fraction live while
 * dragging, or move a separate divider bar as a preview and commit its position on release. Resize
 * listeners run on every change of the fraction.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.ArrayList;

import javax.swing.JComponent;

public class SplitPane extends ThemedPanel {
	/**
	 * Each layout pass is worked out from the pane's own fields, so the container argument is
	 * ignored, and add/remove calls leave no state here.
	 */
	private LayoutManager layout = new LayoutManager() {
		
		public void layoutContainer(Container c) {
			// If one side is missing or hidden, the other side takes the whole inner area and the
			// divider is collapsed.
			if (leftComponent == null ||
					!leftComponent.isVisible()) {
				fillBounds(rightComponent);
			}
			else if (rightComponent == null ||
					!rightComponent.isVisible()) {
				fillBounds(leftComponent);
			}
			else {
				// The stored fraction may be out of range, so it is clamped against the current
				// size and the children's minimum sizes on every pass rather than when it is set.
				float loc = clampLocation(SplitPane.this.getDividerLocation());
				int size = getAvailableSize();
				// For example, 400 pixels of available space at 0.625 gives the left child 250
				// pixels along the major axis and puts the divider at offset 250.
				int majorSize = (int) (size * loc);
				int innerSize = getInnerSize();
				// Insets are applied as left and top in both orientations; toPoint decides which
				// of the two offsets is along the major axis.
				int leftInset = SplitPane.this.getInsets().left;
				int topInset = SplitPane.this.getInsets().top;
				Dimension dim = toDimension(majorSize, innerSize);
				leftComponent.setBounds(leftInset, topInset, (int) dim.getWidth(), (int) dim.getHeight());
				
				Point pos = toPoint(majorSize, 0);
				dim = toDimension(dividerSize, innerSize);
				divider.setBounds(pos.x + leftInset, pos.y + topInset, (int) dim.getWidth(), (int) dim.getHeight());
				
				// The right child starts just past the divider and gets the rest of the available
				// space, so left, divider and right together fill the major axis exactly.
				pos = toPoint(majorSize + dividerSize, 0);
				dim = toDimension(size - majorSize, innerSize);
				rightComponent.setBounds(pos.x + leftInset, pos.y + topInset, (int) dim.getWidth(), (int) dim.getHeight());
			}
			
		}
		
		private void fillBounds(Component c) {
			if (c != null && c.isVisible()) {
				Insets insets = SplitPane.this.getInsets();
				Dimension size = SplitPane.this.getSize();
				c.setBounds(insets.left, insets.top, 
						size.width - insets.left - insets.right, 
						size.height - insets.top - insets.bottom);
			}
			// Zero bounds hide the divider in single-child mode. This runs even when the given
			// component is null, which leaves the area empty.
			divider.setBounds(0, 0, 0, 0);
		}
		
		public void addLayoutComponent(String name, Component c) {
		}
		
		// Unlike preferredLayoutSize, the minimum size counts every non-null child and the
		// divider, whether visible or not. The major sizes are summed and the minor size is the
		// larger of the two children's.
		public Dimension minimumLayoutSize(Container c) {
			Dimension dim = toDimension(
					(leftComponent == null ? 0 : getMajorSize(leftComponent.getMinimumSize()))
					+ dividerSize
					+ (rightComponent == null ? 0 : getMajorSize(rightComponent.getMinimumSize())),
					Math.max(leftComponent == null ? 0 : getMinorSize(leftComponent.getMinimumSize()),
					rightComponent == null ? 0 : getMinorSize(rightComponent.getMinimumSize())));

			return new Dimension(dim.width + SplitPane.this.getInsets().left + SplitPane.this.getInsets().right,
					dim.height + SplitPane.this.getInsets().top + SplitPane.this.getInsets().bottom);
		}
		
		public Dimension preferredLayoutSize(Container c) {
			boolean left = leftComponent != null &&
				leftComponent.isVisible();
			boolean right = rightComponent != null &&
				rightComponent.isVisible();
			Dimension dim = toDimension(
					(left ? getMajorSize(leftComponent.getPreferredSize()) : 0)
					+ (left && right ? dividerSize : 0)
					+ (right ? getMajorSize(rightComponent.getPreferredSize()) : 0),
					Math.max(left ? getMinorSize(leftComponent.getPreferredSize()) : 0,
					right ? getMinorSize(rightComponent.getPreferredSize()) : 0));
			return new Dimension(dim.width + SplitPane.this.getInsets().left + SplitPane.this.getInsets().right,
					dim.height + SplitPane.this.getInsets().top + SplitPane.this.getInsets().bottom);
			
		}
		
		public void removeLayoutComponent(Component c) {
		}
	};
	
	private Component leftComponent;
	private Component rightComponent;
	
	/**
	 * Always-present component that receives the mouse events and carries the resize cursor. The
	 * layout gives it its bounds.
	 */
	private BoxPanel divider = new BoxPanel();
	/**
	 * Preview bar shown only during a non-continuous drag. It is a Canvas or a ThemedPanel,
	 * depending on the heavyweight flag.
	 */
	private Component dividerBar;
	private boolean draggable = true;
	private boolean continuous = true;
	/**
	 * Clamped fraction last shown by the preview bar. mouseReleased commits it as the divider
	 * location.
	 */
	private float lastLocation;
	
	/**
	 * When true, the major axis is x, so the children sit left and right and the divider is
	 * dragged horizontally.
	 */
	private boolean vertical;
	private float dividerLocation = 0.5f;
	private int dividerSize = 6;
	
	/**
	 * Holds Handler objects. addResizeListener swaps in a new list instead of adding to the one in
	 * place.
	 */
	private ArrayList resizeListeners = new ArrayList(0);
	
	private Color dividerColor = Color.DARK_GRAY;
	
	public SplitPane(boolean vertical) {
		this(vertical, false);
	}
	
	public SplitPane(boolean vertical, boolean heavyDivider) {
		// The layout manager must be installed before children are added, and the divider is added
		// first so it is always a child.
		setLayout(layout);
		add(divider);
		setVertical(vertical);
		setHeavyweightDivider(heavyDivider);
	
		divider.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1) {
					CursorUtil.setCursor(SplitPane.this.getRootPane(), divider.getCursor());
					if (draggable && !continuous) {
						// Converts the press point from the divider's own coordinates to a
						// fraction. For example, a divider at x=105 with a start inset of 5,
						// pressed at x=3 and with 400 available pixels, gives (105-5+3)/400 =
						// 0.2575.
						float loc = (float) (getMajorCoord(divider.getLocation()) - getStartInset()
								+ getMajorCoord(e.getPoint())) / getAvailableSize();
						applyLocation(loc); 
					}
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                	CursorUtil.resetCursor(SplitPane.this.getRootPane());
                	if (draggable && !continuous) {
                		dividerBar.setVisible(false);
                    	// Commits the preview position. This goes through setDividerLocation, so
                    	// the pane is revalidated and the listeners are notified once per drag.
                    	SplitPane.this.setDividerLocation(lastLocation);
                	}
                }
            }
		});
		
		divider.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				// Checks the modifier mask, not getButton, because drag events report the buttons
				// held through their modifiers.
				if (draggable && (e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0) {
					float loc = (float) (getMajorCoord(divider.getLocation()) - getStartInset()
							+ getMajorCoord(e.getPoint())) / getAvailableSize();
					if (continuous) {
						// In continuous mode every drag event revalidates the pane and notifies
						// all resize listeners.
						SplitPane.this.setDividerLocation(loc);
					}
					else {
						applyLocation(loc);
					}
				}
			}
		});
	}
	
	public SplitPane(boolean vertical, Component left, Component right) {
		this(vertical);
		setLeftComponent(left);
		setRightComponent(right);
	}
	
	public void addResizeListener(Handler h) {
		// Copies the list and replaces the field with the copy before adding, rather than growing
		// the existing list.
		ArrayList list = new ArrayList(resizeListeners.size() + 1);
		list.addAll(resizeListeners);
		resizeListeners = list;
		resizeListeners.add(h);
	}
	
	public JComponent getDivider() {
		return divider;
	}
	
	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
		updateCursor();
	}
	
	public void setHeavyweightDivider(boolean heavyweight) {
		createDividerBar(heavyweight);
	}
	
	public void setDividerColor(Color c) {
		// The color is stored so that a bar recreated by setHeavyweightDivider keeps it.
		dividerColor = c;
		dividerBar.setBackground(c);
	}
	
	private void applyLocation(float loc) {
		// Moves only the preview bar and leaves dividerLocation unchanged, so the children keep
		// their bounds until the release.
		lastLocation = clampLocation(loc);
        dividerBar.setVisible(true);
        Point p = toPoint((int) (getAvailableSize() * lastLocation), 0);
        Dimension d = toDimension(dividerSize, getInnerSize());
        dividerBar.setBounds((int) (p.getX() + getInsets().left), (int) (p.getY() + getInsets().top), (int) d.getWidth(), (int) d.getHeight());
	}
	
	private void createDividerBar(boolean heavyweight) {
		// Replaces any existing bar, so switching between heavyweight and lightweight never leaves
		// two bars in the pane.
		if (dividerBar != null) {
			remove(dividerBar);
		}
		if (heavyweight) {
			dividerBar = new Canvas();
		}
		else {
			dividerBar = new ThemedPanel();
		}
		// Index 0 puts the bar first in the child order, which is the top of the AWT z-order, so
		// it paints over the children while a drag is in progress.
		add(dividerBar, 0);
		dividerBar.setBackground(dividerColor);
		dividerBar.setVisible(false);
	}
	
	/**
	 * Works in pixels and then converts back to a fraction. With size 400 and loc 0.5, the raw
	 * position 200 is raised to a left minimum of 250, then capped at 400 minus a right minimum of
	 * 100 (300), so the result is 250/400 = 0.625. A size of zero or less returns 0.5.
	 */
	private float clampLocation(float loc) {
		int size = getAvailableSize();
		if (size <= 0) {
			return 0.5f;
		}
		return (float) Math.min(Math.max(
				(int) (loc * size), 
				(leftComponent != null && leftComponent.isVisible() ? getMajorSize(leftComponent.getMinimumSize()) : 0)),
			size - ((rightComponent != null && rightComponent.isVisible() ? getMajorSize(rightComponent.getMinimumSize()) : 0))
			) / size;
	}
	
	public void setContinuous(boolean continuous) {
		this.continuous = continuous;
	}
	
	public void setDividerSize(int size) {
		dividerSize = size;
		revalidate();
	}
	
	private int getStartInset() {
		return vertical ? getInsets().left : getInsets().top;
	}
	
	private int getInnerSize() {
		return vertical ? getHeight() - getInsets().top - getInsets().bottom : getWidth() - getInsets().left - getInsets().right;
	}
	
	/**
	 * The major extent minus the divider and the insets on that axis. For example, a width of 412
	 * with a divider of 6 and insets of 3 and 3 gives 400 pixels to share between the children.
	 */
	private int getAvailableSize() {
		return getMajorSize(getSize()) - dividerSize - (vertical ? getInsets().left + getInsets().right : getInsets().top + getInsets().bottom);
	}
	
	private int getMajorSize(Dimension d) {
		return (int) (vertical ? d.getWidth() : d.getHeight());
	}
	
	private int getMinorSize(Dimension d) {
		return (int) (vertical ? d.getHeight() : d.getWidth());
	}
	
	private int getMajorCoord(Point p) {
		return (int) (vertical ? p.getX() : p.getY());
	}
	
	private Dimension toDimension(int major, int minor) {
		return vertical ? new Dimension(major, minor) : new Dimension(minor, major);
	}
	
	private Point toPoint(int major, int minor) {
		return vertical ? new Point(major, minor) : new Point(minor, major);
	}
	
	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
		updateCursor();
		revalidate();
	}

	public float getDividerLocation() {
		return dividerLocation;
	}
	
	public void setDividerLocation(float loc) {
		// Stored unclamped; the layout clamps it when it runs. Listeners are called in order after
		// revalidate is requested.
		this.dividerLocation = loc;
		revalidate();
		for (int i = 0; i < resizeListeners.size(); i++) {
			((Handler) resizeListeners.get(i)).handle(this);
		}
	}
	
	public void setLeftComponent(Component c) {
		// The old child is removed before the new one is added. A null value just empties that
		// side, and the layout then gives the whole area to the other child.
		if (leftComponent != null) {
			remove(leftComponent);
		}
		leftComponent = c;
		if (c != null) {
			add(c);
		}
		revalidate();
	}

	public void setRightComponent(Component c) {
		if (rightComponent != null) {
			remove(rightComponent);
		}
		rightComponent = c;
		if (c != null) {
			add(c);
		}
		revalidate();
	}
	
	private void updateCursor() {
		// The west-resize cursor is used when the split is side by side and the north-resize
		// cursor otherwise. When dragging is disabled, the divider shows the default cursor.
		divider.setCursor(draggable ? 
				new Cursor(vertical ? Cursor.W_RESIZE_CURSOR : Cursor.N_RESIZE_CURSOR) : 
				Cursor.getDefaultCursor());
	}
	
	public void setComponents(Component left, Component right) {
		setLeftComponent(left);
		setRightComponent(right);
	}

	public boolean isContinuous() {
		return continuous;
	}

	public Component getDividerBar() {
		return dividerBar;
	}
}
