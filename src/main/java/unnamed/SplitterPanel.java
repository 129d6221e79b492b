/*
 * Panel with a draggable edge on one side; dragging that edge resizes the panel along the matching
 * axis. Hovering within hitMargin pixels of the anchored edge sets a resize cursor on the root
 * pane, and a press there records dragStart. Each drag computes a new size clamped to the minimum
 * and maximum sizes, and the release applies it as the preferred size. Unless continuous, a handle
 * is shown on the target container during the drag and only the release resizes; when continuous
 * the size changes on every drag event.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

public class SplitterPanel extends ThemedPanel
{
  /**
   * Constructor
   * 
   * @param heavyweight true: the drag handle is a heavyweight canvas, false: a lightweight panel
   * @param anchor the edge at which the splitter is dragged
   * @param content the component receiving the mouse events, or null for this panel
   */
  public SplitterPanel(boolean heavyweight, Orientation anchor, Component content)
  {
    super(new BorderLayout());

    this.heavyweight = heavyweight;
    this.orientation = anchor;

    if (this.heavyweight)
    {
      handle = new Canvas();
    }
    else
    {
      handle = new ThemedPanel();
    }

    setHandleColor(null);

    // When a component is given, its event points are used as they come while widths and heights
    // come from this panel.
    if (content == null)
    {
      content = this;
    }

    content.addMouseListener(
        new MouseAdapter()
        {
          public void mouseExited(MouseEvent e)
          {
            // The cursor is reset on exit only when no drag is running, so the resize cursor stays
            // while dragging outside the panel.
            if (dragStart == -1)
            {
              resetCursor();
            }

            hovering = false;
          }

          public void mouseEntered(MouseEvent e)
          {
            hovering = true;
          }

          // The handle is shown only for a press that starts a drag, when not continuous, with a
          // target set: on a JLayeredPane it goes into the drag layer, otherwise at child index 0,
          // which Swing paints above its siblings.
          public void mousePressed(MouseEvent e)
          {
            if (!continuous && cursorSet)
            {
              if (target != null)
              {
                if (target instanceof JLayeredPane)
                {
                  target.add(handle, JLayeredPane.DRAG_LAYER);
                }
                else
                {
                  target.add(handle, 0);
                }

                target.repaint();
                updateHandleBounds(e);
              }
            }

            // A drag starts only when the press lies inside the hit margin, which updateCursor
            // marks by setting cursorSet. dragStart is the press distance from the anchored edge:
            // for RIGHT with width 200 and a press at x 198 it is 2.
            if (cursorSet)
            {
              dragStart = (orientation == Orientation.LEFT)
                  ? e.getPoint().x
                  : ((orientation == Orientation.RIGHT)
                      ? getWidth() - e.getPoint().x
                      : ((orientation == Orientation.TOP)
                          ? e.getPoint().y
                          : getHeight() - e.getPoint().y));
            }
          }

          public void mouseReleased(MouseEvent e)
          {
            if (!continuous)
            {
              if (target != null)
              {
                target.remove(handle);
                target.repaint();
              }
            }

            // Clearing dragStart first lets updateCursor work again, which keeps or resets the
            // cursor for the release point.
            dragStart = -1;
            updateCursor(e.getPoint());

            // When not continuous the dragged size is applied only now; savedSize is then cleared so
            // a later click without dragging changes nothing.
            if (!continuous)
            {
              if (savedSize != null)
              {
                setPreferredSize(savedSize);
                revalidate();
              }
            }

            savedSize = null;
          }
        });

    content.addMouseMotionListener(
        new MouseMotionAdapter()
        {
          public void mouseMoved(MouseEvent e)
          {
            updateCursor(e.getPoint());
          }

          public void mouseDragged(MouseEvent e)
          {
            if (dragStart != -1)
            {
              // The new size is the panel length from the far edge to the pointer plus the press
              // offset. For RIGHT, a press at x 198 (dragStart 2) dragged to x 248 gives 250; for
              // LEFT with width 200, a press at x 2 dragged to x -48 gives 200+48+2 = 250.
              int currentPosition = orientation.isVertical()
                  ? ((orientation == Orientation.LEFT)
                      ? (getWidth() - e.getPoint().x + dragStart)
                      : (e.getPoint().x + dragStart))
                  : ((orientation == Orientation.TOP)
                      ? (getHeight() - e.getPoint().y + dragStart)
                      : (e.getPoint().y + dragStart));

              savedSize = clampSize(currentPosition);

              // Continuous panels resize live; otherwise only the handle follows the pointer and
              // the size waits for the release.
              if (continuous)
              {
                setPreferredSize(savedSize);
                revalidate();
              }
              else
              {
                updateHandleBounds(e);
              }
            }
          }
        });
  }

  /**
   * Replaces the centered child; passing null only removes the old one.
   */
  public void setContent(Component c)
  {
    if (content != null)
    {
      remove(content);
    }

    if (c != null)
    {
      add(c, "Center");
    }

    revalidate();
    repaint();
    content = c;
  }

  /**
   * Sets the handle color.
   * 
   * @param color the handle background color
   */
  public void setHandleColor(Color color)
  {
    handle.setBackground(color != null ? color : Color.DARK_GRAY);
  }

  /**
   * Sets the target container, on which the splitter handle component must be painted during dragging. The target
   * also becomes the reference component, if none is set yet.
   * 
   * @param t target component
   */
  public void setTarget(JComponent t)
  {
    target = t;

    if (reference == null)
    {
      reference = target;
    }
  }

  /**
   * Sets the reference component, in relation to which the splitter can be dragged. By default the reference will be
   * the same component as the target.
   * 
   * @param r the reference component.
   */
  public void setReference(JComponent r)
  {
    if (r == null)
    {
      reference = target;
    }
    else
    {
      reference = r;
    }
  }

  /**
   * If continuous, dragging resizes the splitter directly instead of showing the drag handle.
   * 
   * @param c true: resize while dragging, false: resize on release
   */
  public void setContinuous(boolean c)
  {
    continuous = c;
  }

  /**
   * Returns the preferred size along the orientation's axis, clamped to the minimum and maximum sizes.
   * 
   * @return dimension describing the preferred size
   */
  public Dimension getPreferredSize()
  {
    // Only the length on the orientation's axis is kept and clamped; the other dimension of the
    // result is always 0.
    Dimension pd = super.getPreferredSize();

    return clampSize(orientation.isVertical() ? pd.width : pd.height);
  }

  /**
   * Sets the up/down bounds for the dragging components in relation to the reference component. The handle's bounds are
   * set relatively to the target.
   */
  private void updateHandleBounds(MouseEvent event)
  {
    // Does nothing without a target. The pointer, this panel's location and the reference's origin
    // are all converted into target coordinates before clamping.
    if (target != null)
    {
      Point pointRelativeToTarget = SwingUtilities.convertPoint(
          (Component)event.getSource(),
          event.getPoint(),
          target);

      Point currentPositionRelativeToTarget = SwingUtilities.convertPoint(
          this.getParent(),
          getLocation(),
          target);

      Dimension referenceSize = reference.getSize();
      Dimension referenceMinimumSize = getMinimumSize();

      Point referencePositionRelativeToTarget = SwingUtilities.convertPoint(
          reference,
          0,
          0,
          target);

      // The handle position is clamped to the reference's extent, leaving at least this panel's
      // minimum size. For LEFT, with the reference at x 10, width 300 and a minimum width of 50,
      // pointers at x 5 and x 400 give 10 and 260.
      if (orientation.isVertical())
      {
        int startPosition;

        if (orientation == Orientation.LEFT)
        {
          startPosition = Math.min(
              Math.max(referencePositionRelativeToTarget.x, pointRelativeToTarget.x),
              referencePositionRelativeToTarget.x + referenceSize.width - referenceMinimumSize.width);
        }
        else
        {
          // For the opposite edge the handle's far side is clamped, so the thickness is
          // subtracted: the same reference and a pointer at x 400 give 310 - 4 = 306.
          startPosition = Math.min(
              Math.max(referencePositionRelativeToTarget.x + referenceMinimumSize.width, pointRelativeToTarget.x),
              referencePositionRelativeToTarget.x + referenceSize.width)
              - handleThickness;
        }

        // Across the axis the handle lines up with this panel and spans its full height.
        handle.setBounds(
            startPosition,
            currentPositionRelativeToTarget.y,
            handleThickness,
            getHeight());
      }
      else
      {
        int startPosition;

        if (orientation == Orientation.TOP)
        {
          startPosition = Math.min(
              Math.max(referencePositionRelativeToTarget.y, pointRelativeToTarget.y),
              referencePositionRelativeToTarget.y + referenceSize.height - referenceMinimumSize.height);
        }
        else
        {
          startPosition = Math.min(
              Math.max(referencePositionRelativeToTarget.y + referenceMinimumSize.height, pointRelativeToTarget.y),
              referencePositionRelativeToTarget.y + referenceSize.height)
              - handleThickness;
        }

        handle.setBounds(
            currentPositionRelativeToTarget.x,
            startPosition,
            getWidth(),
            handleThickness);
      }
    }
  }

  /**
   * Keeps size between the minimum and maximum on the orientation's axis, with 0 on the other
   * axis; max is applied last, so the minimum wins if it exceeds the maximum. With min 50 and max
   * 400, 30 becomes 50 and 500 becomes 400.
   */
  private Dimension clampSize(int size)
  {
    if (orientation.isVertical())
    {
      return new Dimension(
          Math.max(
              getMinimumSize().width,
              Math.min(size, getMaximumSize().width)),
          0);
    }
    else
    {
      return new Dimension(
          0,
          Math.max(
              getMinimumSize().height,
              Math.min(size, getMaximumSize().height)));
    }
  }

  /**
   * Sets the margin from which the splitter dragging can be started.
   * 
   * @param margin number of points near the component border
   */
  public void setHitMargin(int margin)
  {
    hitMargin = margin;
  }

  /**
   * Sets and applies the cursor to the splitter, based on the mouse location
   * 
   * @param point the mouse location relative to the 
   */
  private void updateCursor(Point point)
  {
    // Cursor changes are frozen during a drag, so the resize cursor stays even when the pointer
    // leaves the margin.
    if (dragStart != -1)
    {
      return;
    }

    // d is the pointer's distance from the anchored edge; with hitMargin 4 and TOP, y values 0 to
    // 3 are hits and negative values are not.
    int d = (orientation == Orientation.TOP)
        ? point.y
        : (orientation == Orientation.BOTTOM
            ? (getHeight() - point.y)
            : (orientation == Orientation.LEFT
                ? point.x
                : (getWidth() - point.x)));

    if ((d >= 0) && (d < hitMargin) && hovering)
    {
      // The cursor is set once per entry into the margin; cursorSet also allows the drag in
      // mousePressed.
      if (!cursorSet)
      {
        cursorSet = true;

        CursorUtil.setCursor(getRootPane(), new Cursor(orientation == Orientation.LEFT
                ? Cursor.W_RESIZE_CURSOR
                : ((orientation == Orientation.RIGHT)
                    ? Cursor.E_RESIZE_CURSOR
                    : ((orientation == Orientation.TOP)
                        ? Cursor.N_RESIZE_CURSOR
                        : Cursor.S_RESIZE_CURSOR))));
      }
    }
    else
    {
      resetCursor();
    }
  }

  /**
   * Resets the root pane cursor and clears cursorSet, so a following press starts no drag.
   */
  private void resetCursor()
  {
    CursorUtil.resetCursor(getRootPane());
    cursorSet = false;
  }

  public void setVisible(boolean state)
  {
    super.setVisible(state);
  }

  private Component content;
  private Component handle;
  private JComponent target, reference;
  private boolean continuous = false;
  private boolean cursorSet, hovering;
  private boolean heavyweight = true;
  /**
   * hitMargin is the width in pixels of the grab zone at the anchored edge; handleThickness is the
   * handle's extent along the drag axis.
   */
  private int hitMargin = 4, handleThickness = 4;
  /**
   * Press distance from the anchored edge, or -1 when no drag is active.
   */
  private int dragStart = -1;
  /**
   * Clamped size from the latest drag event, applied on release and then cleared.
   */
  private Dimension savedSize;
  private Orientation orientation;
}
