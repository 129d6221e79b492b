/*
 * Checks the foundation layer without showing any window. It covers constant sets and how they
 * survive serialization, orientation queries, inset and size arithmetic, colour helpers, several
 * layout managers and panels, pixel-level icon painting, a rotated label, a component holder and
 * pool, a border holder and a flat button UI. Expected bounds are derived from border insets and
 * preferred sizes, so each rectangle can be recomputed from the numbers in the test. Helpers make
 * fixed-size labels, round-trip objects through Java serialization and paint icons into
 * transparent images.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Arrays;
import javax.swing.*;
import javax.swing.border.*;
import javax.swing.plaf.BorderUIResource;
import org.junit.jupiter.api.Test;

class FoundationTest {
	/**
	 * Only the preferred size is fixed; the actual bounds come from the layout under test.
	 */
	static JLabel sized(int w, int h) {
		JLabel l = new JLabel();
		l.setPreferredSize(new Dimension(w, h));
		return l;
	}

	/**
	 * assertSame on the result checks that deserialization returns the existing constant instance
	 * and not a new equal object.
	 */
	static Object roundTrip(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(o);
		return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
	}

	@Test
	void constantSets() throws Exception {
		// horizontalValues hands out a copy: nulling its first slot leaves
		// AxisAlignment.HORIZONTAL unchanged.
		AxisAlignment[] h = AxisAlignment.horizontalValues();
		assertEquals("[Left, Center, Right]", Arrays.toString(h));
		h[0] = null;
		assertSame(AxisAlignment.LEFT, AxisAlignment.HORIZONTAL[0]);
		assertEquals(3, ButtonState.count());
		assertEquals("[Equal Size, Individual Size]", Arrays.toString(LevelSizeMode.values()));
		// The test expects detect to report UNIX on the machine that runs it.
		assertSame(OperatingSystem.UNIX, OperatingSystem.detect());
		assertEquals("Unix", OperatingSystem.UNIX.toString());
		assertEquals("[Top, Right, Bottom, Left]", Arrays.toString(Orientation.values()));
		assertSame(Orientation.LEFT, roundTrip(Orientation.LEFT));
		// each class resolves by its own indexes
		assertSame(OperatingSystem.UNIX, roundTrip(OperatingSystem.UNIX));
		assertSame(AxisAlignment.LEFT, roundTrip(AxisAlignment.LEFT));
	}

	@Test
	void orientationQueries() {
		// The pairs are fixed by the assertions: LEFT is vertical, TOP is horizontal, RIGHT is
		// reversed, and BOTTOM belongs to the HORIZONTAL alignment.
		assertTrue(Orientation.LEFT.isVertical());
		assertTrue(Orientation.TOP.isHorizontal());
		assertTrue(Orientation.RIGHT.isReversed());
		assertSame(Orientation.HORIZONTAL, Orientation.BOTTOM.getAlignment());
		Orientation[] v = Orientation.values();
		// getIndex is each orientation's position in values(), and values() returns a copy, as
		// nulling v[0] leaves ORIENTATIONS intact.
		for (int i = 0; i < v.length; i++)
			assertSame(v[i], Orientation.values()[v[i].getIndex()]);
		v[0] = null;
		assertSame(Orientation.TOP, Orientation.ORIENTATIONS[0]);
		assertTrue(Orientation.LEADING.isHorizontal() && Orientation.VERTICAL.isVertical());
		assertFalse(Orientation.BOTTOM.isReversed() || Orientation.VERTICAL.isReversed());
		assertSame(Orientation.VERTICAL, Orientation.RIGHT.getAlignment());
	}

	@Test
	void sizeAndInsetArithmetic() {
		Insets i = new Insets(1, 2, 3, 4);
		// Transposing for LEFT swaps opposite sides: top, left, bottom, right of (1, 2, 3, 4)
		// become (3, 4, 1, 2).
		assertEquals(new Insets(3, 4, 1, 2), InsetsUtil.transpose(Orientation.LEFT, i));
		JLabel label = new JLabel();
		// For a left-to-right component adjust returns an equal but new Insets; for right-to-left
		// it swaps left and right, giving (1, 4, 3, 2).
		Insets same = InsetsUtil.adjust(label, i);
		assertEquals(i, same);
		assertNotSame(i, same);
		label.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		assertEquals(new Insets(1, 4, 3, 2), InsetsUtil.adjust(label, i));
		// Width grows by left plus right (2 + 4) and height by top plus bottom (1 + 3), so 10x10
		// becomes 16x14. sizeOf and subtractInsets take the same amounts away: 100x50 becomes
		// 94x46.
		assertEquals(new Dimension(16, 14), LayoutUtil.addInsets(new Dimension(10, 10), i));
		JPanel p = new JPanel();
		p.setBorder(new EmptyBorder(i));
		p.setSize(100, 50);
		assertEquals(new Dimension(94, 46), LayoutUtil.sizeOf(p));
		assertEquals(new Dimension(94, 46), SizeUtil.subtractInsets(new Dimension(100, 50), i));
		// 1536 bytes shows as "1.5 kB" while 1024 stays in bytes; a negative size reads "Unknown".
		assertEquals("1.5 kB", SizeFormatter.formatSize(1536));
		assertEquals("1024 B", SizeFormatter.formatSize(1024));
		assertEquals("Unknown", SizeFormatter.formatSize(-1));
		Dimension max = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
		// Adding insets to Integer.MAX_VALUE stays at MAX_VALUE instead of wrapping to a negative
		// size.
		assertEquals(max, LayoutUtil.addInsets(max, i));
	}

	@Test
	void colours() {
		// Scaling (200, 100, 0) by 1.5 gives 300, 150 and 0, and the first channel is clamped to
		// 255. A half blend of black and white expects 127 per channel, the 127.5 midpoint without
		// rounding up.
		assertEquals(new Color(255, 150, 0), ColorUtils.scale(new Color(200, 100, 0), 1.5));
		assertEquals(new Color(127, 127, 127), ColorUtils.blend(Color.BLACK, Color.WHITE, .5));
		assertEquals(Color.WHITE, ColorUtils.contrastingColor(new Color(100, 100, 100)));
		assertFalse(ColorUtils.isDark(new Color(180, 180, 180)));
		// The button and the BoxPanel are not opaque, so backgroundOf reports the red of the
		// opaque panel above them. A parentless default label gives null.
		JPanel red = new JPanel();
		red.setOpaque(true);
		red.setBackground(Color.RED);
		BoxPanel inner = new BoxPanel();
		JButton button = new JButton("b");
		button.setOpaque(false);
		inner.add(button);
		red.add(inner);
		assertEquals(Color.RED, ColorUtil.backgroundOf(button));
		assertNull(ColorUtil.backgroundOf(null));
		assertNull(ColorUtil.backgroundOf(new JLabel()));
	}

	@Test
	void componentHelpers() {
		// Each side maps to its BorderLayout constraint name.
		assertEquals("West", ColorUtil.constraintFor(Orientation.LEFT));
		assertEquals("North", ColorUtil.constraintFor(Orientation.TOP));
		assertEquals("South", ColorUtil.constraintFor(Orientation.BOTTOM));
		assertEquals("East", ColorUtil.constraintFor(Orientation.RIGHT));
		JLabel shown = sized(20, 10), hidden = sized(30, 10);
		hidden.setVisible(false);
		// anyVisible skips null and hidden entries. The sums count only visible components, so the
		// hidden label's width of 30 is not added.
		assertTrue(ColorUtil.anyVisible(new Component[] {hidden, shown}));
		assertFalse(ColorUtil.anyVisible(new Component[] {null, hidden}));
		JPanel p = new JPanel();
		p.add(hidden);
		assertFalse(ColorUtil.hasVisibleChildren(p));
		assertEquals(20, ColorUtil.sumWidths(new Component[] {shown, hidden}));
		assertEquals(10, ColorUtil.sumHeights(new Component[] {shown, hidden}));
	}

	@Test
	void alignedLayout() {
		// The inner area of 106x54 with insets (1, 2, 3, 4) is 100x50 at (2, 1). Centering a
		// 40-wide label gives x = 2 + (100 - 40) * 0.5 = 32, and alignment 0 keeps it at the top,
		// y = 1. The preferred size is 40 + 6 by 10 + 4 = 46x14, since the hidden 90x90 label is
		// ignored.
		JPanel p = new JPanel(new AlignedLayout(false, false));
		p.setBorder(new EmptyBorder(1, 2, 3, 4));
		JLabel c = sized(40, 10), hidden = sized(90, 90);
		c.setAlignmentX(.5f);
		c.setAlignmentY(0f);
		hidden.setVisible(false);
		p.add(c);
		p.add(hidden);
		p.setSize(106, 54);
		p.doLayout();
		assertEquals(new Rectangle(32, 1, 40, 10), c.getBounds());
		assertEquals(new Dimension(46, 14), p.getPreferredSize());
		p.setLayout(new AlignedLayout());
		p.doLayout();
		// The no-argument layout stretches the component over the whole inner area.
		assertEquals(new Rectangle(2, 1, 100, 50), c.getBounds());
	}

	@Test
	void singleVisibleLayout() {
		// Only the first child added stays visible, yet every child is given the full inner area
		// of (2, 1, 94, 46). The preferred size takes the largest width (40) and height (30) over
		// all children plus insets, giving 46x34. With setUseVisibleSize it uses only b's 20x30,
		// giving 26x34. Removing the visible b leaves none, so only the insets remain: 6x4.
		JPanel p = new JPanel();
		SingleVisibleLayout svl = new SingleVisibleLayout(p);
		p.setLayout(svl);
		p.setBorder(new EmptyBorder(1, 2, 3, 4));
		JLabel a = sized(10, 10), b = sized(20, 30), c = sized(40, 5);
		p.add(a);
		p.add(b);
		p.add(c);
		assertTrue(a.isVisible() && !b.isVisible() && !c.isVisible());
		p.setSize(100, 50);
		p.doLayout();
		for (Component x : new Component[] {a, b, c})
			assertEquals(new Rectangle(2, 1, 94, 46), x.getBounds());
		assertEquals(new Dimension(46, 34), p.getPreferredSize());
		svl.setVisibleComponent(b);
		assertTrue(!a.isVisible() && b.isVisible() && svl.getVisibleComponent() == b);
		svl.setUseVisibleSize(true);
		assertEquals(new Dimension(26, 34), p.getPreferredSize());
		p.remove(b);
		assertNull(svl.getVisibleComponent());
		assertEquals(new Dimension(6, 4), p.getPreferredSize());
	}

	@Test
	void lineLayout() {
		// Hidden children take no space, so the preferred width is 20 + 2 + 20 = 42. Laid out at
		// 50x20, b sits at x = 22 and is centred vertically at (20 - 10) / 2 = 5. BOTTOM moves a
		// down to 20 - 10 = 10.
		AlignedPanel p = new AlignedPanel(Orientation.LEADING, 2);
		assertFalse(p.isOpaque());
		JLabel a = sized(20, 10), b = sized(20, 10), hidden = sized(50, 50);
		hidden.setVisible(false);
		p.add(a);
		p.add(hidden);
		p.add(b);
		assertEquals(new Dimension(42, 10), p.getPreferredSize());
		p.setSize(50, 20);
		p.doLayout();
		assertEquals(new Rectangle(22, 5, 20, 10), b.getBounds());
		p.setAlignment(Orientation.BOTTOM);
		p.doLayout();
		assertEquals(new Rectangle(0, 10, 20, 10), a.getBounds());
		// LEFT stacks vertically: 20 wide and 10 + 2 + 10 = 22 high. At 30x40, b sits at y = 12.
		// RIGHT then pushes a to x = 30 - 20 = 10.
		p.setAlignment(Orientation.LEFT);
		p.revalidate();
		assertEquals(new Dimension(20, 22), p.getPreferredSize());
		p.setSize(30, 40);
		p.doLayout();
		assertEquals(new Rectangle(0, 12, 20, 10), b.getBounds());
		p.setAlignment(Orientation.RIGHT);
		p.doLayout();
		assertEquals(new Rectangle(10, 0, 20, 10), a.getBounds());
	}

	@Test
	void panels() {
		JLabel label = new JLabel("l"), other = new JLabel("o"), south = new JLabel("s");
		// BoxPanel holds its content in BorderLayout.CENTER. setContent removes the old component
		// from the panel, and null leaves the panel empty. The three-argument form sets a border,
		// the centre and the south component.
		BoxPanel box = new BoxPanel(label);
		BorderLayout bl = (BorderLayout) box.getLayout();
		assertSame(label, bl.getLayoutComponent(BorderLayout.CENTER));
		assertFalse(box.isOpaque());
		box.setContent(other);
		assertSame(other, bl.getLayoutComponent(BorderLayout.CENTER));
		assertNull(label.getParent());
		box.setContent(null);
		assertEquals(0, box.getComponentCount());
		BoxPanel three = new BoxPanel(new EmptyBorder(1, 1, 1, 1), label, south);
		assertSame(south, ((BorderLayout) three.getLayout()).getLayoutComponent(BorderLayout.SOUTH));
		assertEquals(new Insets(1, 1, 1, 1), three.getInsets());
		// An OverlayPanel has no layout manager and is not opaque. A ThemedPanel is opaque until
		// setPainted(false).
		OverlayPanel overlay = new OverlayPanel(other);
		assertNull(overlay.getLayout());
		assertSame(other, overlay.getComponent(0));
		assertFalse(overlay.isOpaque());
		ThemedPanel themed = new ThemedPanel();
		assertTrue(themed.isOpaque());
		themed.setPainted(false);
		assertFalse(themed.isOpaque());
		assertTrue(new AlignedPanel().getLayout() instanceof OrientedLayout);
	}

	/**
	 * The component foreground is blue and the graphics colour is set to green beforehand. For a
	 * BaseIcon the graphics colour must still be green after painting, so such icons put back any
	 * colour they changed.
	 */
	static BufferedImage paint(Icon icon, int size, int x, int y) {
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		JLabel c = new JLabel();
		c.setForeground(Color.BLUE);
		g.setColor(Color.GREEN);
		icon.paintIcon(c, g, x, y);
		if (icon instanceof BaseIcon)
			assertEquals(Color.GREEN, g.getColor());
		g.dispose();
		return img;
	}

	@Test
	void iconsAndLines() {
		// With red and 10 in a 12x12 image, only x 0 to 10 on rows 9 and 10 are red and everything
		// else stays transparent. Without a colour, the line takes the component's blue
		// foreground.
		BufferedImage img = paint(new BottomLineIcon(Color.RED, 10), 12, 0, 0);
		for (int y = 0; y < 12; y++)
			for (int x = 0; x < 12; x++)
				assertEquals(x <= 10 && (y == 9 || y == 10) ? Color.RED.getRGB() : 0, img.getRGB(x, y), x + "," + y);
		assertEquals(Color.BLUE.getRGB(), paint(new BottomLineIcon(10), 12, 0, 0).getRGB(5, 10));
		// Painted at offset (2, 3). Each row of expect is x, y and the colour expected there:
		// black, white, or 0 for untouched.
		img = paint(new ColorSwatchIcon(1, 9, 9, true, Color.BLACK, Color.WHITE), 12, 2, 3);
		int k = Color.BLACK.getRGB(), w = Color.WHITE.getRGB();
		int[][] expect = {{5, 7, k}, {8, 7, k}, {4, 7, w}, {9, 7, w}, {6, 6, k}, {6, 9, k}, {6, 5, w},
			{6, 10, w}, {3, 4, k}, {10, 11, k}, {2, 3, 0}};
		for (int[] e : expect)
			assertEquals(e[2], img.getRGB(e[0], e[1]), e[0] + "," + e[1]);
		// Padding of 2 on each side makes a 16x16 icon 20x20. The true flag swaps width and
		// height, so 16x4 reports as 4x16.
		Icon padded = new PaddedIcon(new SizedIcon(16, 16), 2);
		assertEquals(20, padded.getIconWidth());
		assertEquals(20, padded.getIconHeight());
		Icon turned = new SizedIcon(16, 4, true);
		assertEquals(4, turned.getIconWidth());
		assertEquals(16, turned.getIconHeight());
		img = new BufferedImage(8, 3, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.RED);
		// A line given right to left still fills x 0 to 4, and a zero-length line marks its single
		// pixel.
		LinePainter.drawLine(g, 4, 0, 0, 0);
		LinePainter.drawLine(g, 6, 2, 6, 2);
		for (int x = 0; x < 8; x++) {
			assertEquals(x <= 4 ? Color.RED.getRGB() : 0, img.getRGB(x, 0), "x=" + x);
			assertEquals(x == 6 ? Color.RED.getRGB() : 0, img.getRGB(x, 2), "x=" + x);
		}
	}

	@Test
	void rotatedLabel() {
		// LEFT swaps the preferred width and height. An explicit preferred size overrides that,
		// and setOpaque(true) leaves the label non-opaque.
		RotatedLabel label = new RotatedLabel("Hello");
		Dimension top = label.getPreferredSize();
		label.setOrientation(Orientation.LEFT);
		assertEquals(new Dimension(top.height, top.width), label.getPreferredSize());
		label.setPreferredSize(new Dimension(16, 80));
		assertEquals(new Dimension(16, 80), label.getPreferredSize());
		label.setOpaque(true);
		assertFalse(label.isOpaque());
		label.setSize(16, 80);
		BufferedImage img = new BufferedImage(16, 80, BufferedImage.TYPE_INT_ARGB);
		Graphics g = img.getGraphics();
		label.paint(g);
		g.dispose();
		// counter-clockwise: the text starts at the bottom and runs upward
		int upper = 0, lower = 0;
		for (int y = 0; y < 80; y++)
			for (int x = 0; x < 16; x++)
				if (img.getRGB(x, y) != 0) {
					if (y < 40) upper++;
					else lower++;
				}
		assertTrue(lower > 0 && upper == 0, upper + "/" + lower);
	}

	@Test
	void componentHolder() {
		// Preferred size is the component's plus the policy insets: 40 + 6 by 16 + 4 = 46x20.
		// Without a component, the preferred, minimum and maximum sizes are all just the insets,
		// 6x4. With a BorderLayout panel, the maximum stays at Integer.MAX_VALUE rather than
		// overflowing.
		SizePolicy policy = new SizePolicy(new Insets(1, 2, 3, 4));
		ComponentHolder holder = new ComponentHolder(sized(40, 16), policy);
		assertEquals(new Dimension(46, 20), holder.getPreferredSize());
		holder.setComponent(null);
		assertEquals(new Dimension(6, 4), holder.getPreferredSize());
		assertEquals(new Dimension(6, 4), holder.getMinimumSize());
		assertEquals(new Dimension(6, 4), holder.getMaximumSize());
		assertEquals(new Dimension(0, 0), SizeUtil.ZERO);
		holder.setComponent(new JPanel(new BorderLayout()));
		assertEquals(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE), holder.getMaximumSize());
	}

	@Test
	void componentPool() {
		// After reset, acquire hands the same components out again in the same order: a, then b.
		// Only after those does it make a new one. Pooled components are not opaque.
		ComponentPool pool = new ComponentPool();
		pool.reset();
		Component a = pool.acquire(), b = pool.acquire();
		pool.reset();
		Component c = pool.acquire();
		assertSame(a, c);
		assertNotSame(a, b);
		assertFalse(a.isOpaque());
		assertSame(b, pool.acquire());
		Component d = pool.acquire();
		assertTrue(d != a && d != b);
	}

	@Test
	void borderHolder() {
		Border b = new EmptyBorder(1, 2, 3, 4);
		// The holder wraps the border in a BorderUIResource with the same insets; setting null
		// makes getBorder return null.
		BorderHolder holder = new BorderHolder(b);
		BorderUIResource r = holder.getBorder();
		assertEquals(new Insets(1, 2, 3, 4), r.getBorderInsets(new JLabel()));
		holder.setBorder((Border) null);
		assertNull(holder.getBorder());
	}

	@Test
	void flatButtonUI() {
		// createUI returns one shared instance. Installing the UI keeps the font, colours and
		// border the button already had.
		assertSame(FlatButtonUI.createUI(new JButton()), FlatButtonUI.createUI(new JButton()));
		JButton button = new JButton("x");
		Border border = new EmptyBorder(2, 2, 2, 2);
		button.setBorder(border);
		Font font = button.getFont();
		Color fg = button.getForeground(), bg = button.getBackground();
		button.setUI(new FlatButtonUI());
		assertSame(font, button.getFont());
		assertSame(fg, button.getForeground());
		assertSame(bg, button.getBackground());
		assertSame(border, button.getBorder());
	}
}
