/*
 * Paints a border around a tab area's content and leaves a gap in the outer and inner lines where
 * the focused tab meets the content, on the side given by the tabbed panel's orientation.
 * paintBorder asks findTabEdge for the span the focused tab covers, in the border component's
 * coordinates. It then draws the four sides with drawSegment and splits the side facing the tabs
 * into a piece before that span and a piece after it. findTabEdge narrows the span to the tab's
 * visible rectangle and, when the tab has an outline, to where that outline crosses the tab edge
 * touching the content, found with interpolateEdge. Colors are resolved from the PaintSource
 * fields on every paint.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.io.Serializable;

import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TabBorder implements Border, Serializable {
  private static final long serialVersionUID = 1l;

  /**
   * topPaint colors the outer top and left lines, sidePaint the outer right and bottom lines, and
   * innerPaint the second line just inside top and left; a null source skips its lines.
   */
  private final PaintSource topPaint, sidePaint, innerPaint;
  /**
   * Pushes the end of the piece before the gap to start_x - 1 + thickness, so 1 ends it on the
   * tab's first pixel and 3 ends it two pixels further in.
   */
  private int thickness = 1;

  public TabBorder(Color color, int tab_thickness) {
    this(color);
    this.thickness = tab_thickness;
  }

  public TabBorder() {
    this(null);
  }

  public TabBorder(Color outer_color) {
    this(outer_color, null);
  }

  public TabBorder(Color outer_color, Color inner_color) {
    // A null inner color leaves innerPaint null, so no inner line is painted and the top and left
    // insets shrink by one.
    this(PaintSources.fromColor(outer_color, PaintPresets.BORDER), inner_color == null ? null
        : new ColorValue(inner_color), 1);
  }

  public TabBorder(PaintSource outer, PaintSource inner, int tab_thickness) {
    // The same source colors the top and side lines.
    this(outer, outer, inner, tab_thickness);
  }

  public TabBorder(PaintSource top, PaintSource side, PaintSource inner, int thickness) {
    topPaint = top;
    sidePaint = side;
    innerPaint = inner;
    this.thickness = thickness;
  }

  // calculate the x-intercept/y-intercept of a line, depending on the orientation
  private static int interpolateEdge(int p, float x0, float y0, float x1, float y1, Orientation orientation) {
    // When orientation.isVertical(), p is an x and the result is the y where the segment crosses x
    // = p; otherwise p is a y and the result is an x. Segments that do not reach p give
    // Integer.MAX_VALUE. A segment parallel to the crossing line returns its end coordinate
    // instead of dividing by zero. Example, vertical case: p=5 and (0,0)-(10,20) give 0 + 5*20/10
    // = 10.
    if (orientation.isVertical()) {
      if (x0 <= p && x1 >= p || x0 >= p && x1 <= p)
        return Math.round(x1 == x0 ? y1 : y0 + (p - x0) * (y1 - y0) / (x1 - x0));
      else return Integer.MAX_VALUE;
    } else {
      if (y0 <= p && y1 >= p || y0 >= p && y1 <= p)
        return Math.round(y1 == y0 ? x1 : x0 + (p - y0) * (x1 - x0) / (y1 - y0));
      else return Integer.MAX_VALUE;
    }
  }

  /**
   * Returns a Point used only as a pair: x is the first and y the last coordinate along the tab
   * strip that the tab covers, in comp's coordinates.
   */
  private static Point findTabEdge(final Component comp, final ParentContainer tab, final Orientation orientation, int x, int y, int w, int h) {
    Rectangle tabVisible = SwingUtilities.convertRectangle(tab, tab.getVisibleRect(), comp);
    // The span starts at the later of the border origin and the visible tab start and is as long
    // as the visible part of the tab.
    int left = orientation.isVertical() ? Math.max(y, tabVisible.y) : Math.max(x, tabVisible.x);
    int right = left + (orientation.isVertical() ? tabVisible.height : tabVisible.width) - 1;
    Shape outline = tab.getOutline();
    if (outline != null) {
      // Picks the tab edge that touches the content, in tab coordinates: the bottom (y = height)
      // for TOP and the right (x = width) for LEFT. For RIGHT and BOTTOM it is -1, just outside
      // the left or top edge.
      int clip = orientation == Orientation.TOP ? tab.getHeight() :
          orientation == Orientation.RIGHT ? -1 :
          orientation == Orientation.BOTTOM ? -1 : tab.getWidth();
      float[] coords = new float[6];
      PathIterator iterator = outline.getPathIterator(null);
      // The first point is read before the loop so that it serves both as the start of the next
      // segment and as the end of the closing segment.
      iterator.currentSegment(coords);
      iterator.next();
      float first_x = coords[0], first_y = coords[1];

      int min_edge = Integer.MAX_VALUE, max_edge = Integer.MIN_VALUE;
      while (!iterator.isDone()) {
        float last_x = coords[0], last_y = coords[1];
        iterator.currentSegment(coords);

        int edge = interpolateEdge(clip, last_x, last_y, coords[0], coords[1], orientation);
        if (edge != Integer.MAX_VALUE) {
          if (edge < min_edge)
            min_edge = edge;
          if (edge > max_edge)
            max_edge = edge;
        }
        iterator.next();
      }

      // Closes the outline back to its first point, so a crossing on the implicit closing edge is
      // still counted.
      int edge = interpolateEdge(clip, coords[0], coords[1], first_x, first_y, orientation);
      if (edge != Integer.MAX_VALUE) {
        if (edge < min_edge)
          min_edge = edge;
        if (edge > max_edge)
          max_edge = edge;
      }

      // The intercepts are in the tab's coordinates; this offset moves them into comp's, where the
      // gap is drawn.
      Point offset = SwingUtilities.convertPoint(tab, 0, 0, comp);
      if (orientation.isVertical()) {
        min_edge += offset.y;
        max_edge += offset.y;
      } else {
        min_edge += offset.x;
        max_edge += offset.x;
      }

      // Intersects the visible span with the range of crossings found on the outline.
      left = Math.max(left, min_edge);
      right = Math.min(right, max_edge);
    }
    return new Point(left, right);
  }

  public void paintBorder(Component comp, Graphics g, final int x, final int y, final int w, final int h) {
    TabbedPanel panel = NodeLookup.findTabbedPanel(comp);
    if (comp == null || panel == null)
      return;

    ParentContainer focused = panel.getFocusedTab();

    // Without a focused tab, start_x and end_x stay -1 and every side is drawn whole.
    int start_x = -1, end_x = -1, fix = 0;
    Orientation orientation = panel.getModel().getOrientation();
    if (focused != null) {
      Point edge = findTabEdge(comp, focused, orientation, x, y, w, h);
      start_x = edge.x;
      end_x = edge.y;

      Rectangle visible = focused.getVisibleRect();
      int visible_width = (int)visible.getWidth(), visible_height = (int)visible.getHeight();
      // fix is -1 when the focused tab is longer than its visible part along the strip, so the
      // piece after the gap starts at end_x + 1 instead of end_x.
      fix = orientation.isVertical() ? focused.getHeight() > visible_height ? -1 : 0 :
          focused.getWidth() > visible_width ? -1 : 0;
    }

    Color top = topPaint == null ? null : topPaint.getColor(comp);
    Color side = sidePaint == null ? null : sidePaint.getColor(comp);
    Color inner = innerPaint == null ? null : innerPaint.getColor(comp);

    // Example: x=0, w=100, start_x=20, end_x=50, thickness=1, fix=0 draws the top line over 0..20
    // and 50..99, so pixels 21..49 stay open.
    if (orientation == Orientation.TOP && focused != null) {
      if (top != null) {
        g.setColor(top);
        drawSegment(g, x, y, start_x - 1 + thickness, y);
        drawSegment(g, end_x - fix, y, x + w - 1, y);
      }
      if (innerPaint != null) {
        g.setColor(inner);
        drawSegment(g, x + 1, y + 1, start_x + thickness - 1, y + 1);
        // When the tab has a width, a one-pixel stroke at start_x + thickness joins the inner line
        // up to the tab.
        if (end_x > start_x)
          drawSegment(g, start_x + thickness, y, start_x + thickness, y + 1);
        drawSegment(g, end_x, y + 1, x + w - 3, y + 1);
      }
    } else {
      if (top != null) {
        g.setColor(top);
        drawSegment(g, x, y, x + w - 1, y);
      }
      if (innerPaint != null) {
        g.setColor(inner);
        // The inner top line normally stops three pixels short of the right edge. For RIGHT it
        // runs to the edge when the focused tab starts at 0; with no focused tab start_x is -1,
        // not 0.
        drawSegment(g, x + 1, y + 1, x + w - (orientation == Orientation.RIGHT && start_x == 0 ? 1 : 3), y + 1);
      }
    }

    // The left side starts at y + 1 because the top line already painted the corner pixel.
    if (orientation == Orientation.LEFT && focused != null) {
      if (top != null) {
        g.setColor(top);
        drawSegment(g, x, y + 1, x, start_x - 1 + thickness);
        drawSegment(g, x, end_x - fix, x, y + h - 1);
      }
      if (innerPaint != null) {
        g.setColor(inner);
        drawSegment(g, x + 1, y + 2, x + 1, start_x + thickness - 1);
        if (end_x > start_x)
          drawSegment(g, x, start_x + thickness, x + 1, start_x + thickness);
        drawSegment(g, x + 1, end_x, x + 1, y + h - 3);
      }
    } else {
      if (top != null) {
        g.setColor(top);
        drawSegment(g, x, y + 1, x, y + h - 1);
      }
      if (innerPaint != null) {
        g.setColor(inner);
        drawSegment(g, x + 1, y + 2, x + 1, y + h - (orientation == Orientation.BOTTOM && start_x == 0 ? 1 : 3));
      }
    }

    // Only the right and bottom outer lines use the side color; the inner line is never drawn on
    // those sides.
    if (side != null) {
      g.setColor(side);

      if (orientation == Orientation.RIGHT && focused != null) {
        drawSegment(g, x + w - 1, y + 1, x + w - 1, start_x - 1 + thickness);
        drawSegment(g, x + w - 1, end_x - fix, x + w - 1, y + h - 1);
      } else {
        drawSegment(g, x + w - 1, y + 1, x + w - 1, y + h - 1);
      }

      if (orientation == Orientation.BOTTOM && focused != null) {
        g.setColor(side);
        drawSegment(g, x + 1, y + h - 1, start_x - 1 + thickness, y + h - 1);
        drawSegment(g, end_x - fix, y + h - 1, x + w - 2, y + h - 1);
      } else {
        drawSegment(g, x + 1, y + h - 1, x + w - 2, y + h - 1);
      }
    }
  }

  /**
   * Drops segments that run backwards in x or y, so a piece of a split side that has collapsed to
   * nothing (a gap at the very start or end) draws nothing.
   */
  private static void drawSegment(Graphics g, int x1, int y1, int x2, int y2) {
    if (x2 >= x1 && y2 >= y1)
      LinePainter.drawLine(g, x1, y1, x2, y2);
  }

  public Insets getBorderInsets(Component comp) {
    // Top and left insets count the outer and inner lines present (0 to 2); bottom and right are 1
    // only when a side color exists. This local thickness is a pixel count, not the field.
    int thickness = (innerPaint != null ? 1 : 0) + (topPaint != null ? 1 : 0),
        adjust = sidePaint != null ? 1 : 0;
    return new Insets(thickness, thickness, adjust, adjust);
  }

  public boolean isBorderOpaque() {
    return true;
  }
}
