/*
 * Tests the theme layer: the named tab and docking themes' settings, the look-and-feel theme's
 * shared state and release by instance count, layered property lists, painters and gradients,
 * rotation transforms, colour sources, polygon and line borders, and the update notifier. paint
 * renders a painter into a transparent image of the given size so pixels can be read back, 0
 * meaning untouched, and points prints a polygon's vertices as (x,y) pairs for compact comparison.
 * RED and BLUE are shared colour values used as painter and border inputs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import javax.swing.*;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import org.junit.jupiter.api.Test;

class ThemesTest {
	static final ColorValue RED = new ColorValue(Color.RED), BLUE = new ColorValue(Color.BLUE);

	static BufferedImage paint(ShadowStyle s, int w, int h) {
		BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		Graphics g = im.getGraphics();
		s.paint(null, g, 0, 0, w, h);
		g.dispose();
		return im;
	}

	static String points(Polygon p) {
		String s = "";
		for (int i = 0; i < p.npoints; i++)
			s += "(" + p.xpoints[i] + "," + p.ypoints[i] + ")";
		return s;
	}

	/**
	 * The normal and hover border styles carry a bevel with insets 2,2,3,3 and 3,3,4,4; the
	 * renderer's selected and normal tab styles share one border and insets 1,4,2,5; two pixels
	 * pin the theme's colours.
	 */
	@Test
	void softBlueIceTheme() {
		ValueDescriptor d = new SoftBlueIceTheme();
		assertEquals("Soft Blue Ice Theme", d.getName());
		assertEquals("Soft Blue Ice Theme", d.toString());
		TabModel m = d.getSettings();
		assertTrue(m.getNormalState().getBorderStyle().getBorder() instanceof BevelTabBorder);
		assertEquals(new Insets(2, 2, 3, 3), m.getNormalState().getBorderStyle().getInsets());
		assertEquals(new Insets(3, 3, 4, 4), m.getHoverState().getBorderStyle().getInsets());
		LayoutListener r = d.getRenderer();
		assertEquals(new Insets(1, 4, 2, 5), r.getSelectedState().getTabStyle().getInsets());
		assertEquals(new Insets(1, 4, 2, 5), r.getNormalState().getTabStyle().getInsets());
		assertSame(r.getSelectedState().getTabStyle().getBorder(), r.getNormalState().getTabStyle().getBorder());
		// faintLight is the normal background's top left, faintDark the selected one's top right
		assertEquals(new Color(155, 163, 179), m.getNormalState().getContentStyle().getBackground().getColor(null));
		// (9,0) is the top right pixel of a 10x10 paint of the selected area background.
		assertEquals(new Color(166, 176, 191).getRGB(), paint(r.getSelectedState().getAreaStyle().getBackground(), 10, 10).getRGB(9, 0));
	}

	@Test
	void gradientTheme() {
		LabelledPanel t = new LabelledPanel();
		// The panel's name must equal that of a GradientThemeSupport built from these same
		// parameters.
		assertEquals(new GradientThemeSupport(0, .5f, 25, PaintPresets.BASE, PaintPresets.BORDER).getName(), t.getName());
		assertEquals(t.getName(), t.toString());
		ThemeProperties p = t.getChildren();
		assertEquals(new Insets(2, 2, 2, 2), p.getPanelStyle().getInsets());
		assertNull(p.getPanelStyle().getBorder());
		assertEquals(new Insets(2, 0, 2, 0), p.getVariant(3).getTabArea().getPadding().getInsets());
		BorderSpec tab = p.getTabArea().getTabs().getHeader().getLayoutListener().getNormalState().getTabStyle();
		assertEquals(new Insets(1, 0, 1, 3), tab.getInsets());
		JPanel c = new JPanel();
		assertEquals(ColorUtils.blend(PaintPresets.HIGHLIGHT.getColor(c), PaintPresets.BACKGROUND.getColor(c), .5),
				((ShadowStyle) p.getHighlightStyle().get("painter")).getColor(c));
		// The window tab border moves its points inwards: +1 on the left of a first tab, else +5; -5 on the right.
		Editable v1 = new Editable("A", null, new JPanel()), v2 = new Editable("B", null, new JPanel());
		// v1 and v2 end up in one frame state, so v1's window tab is the first tab and v2's is
		// not.
		new FrameState(v1).appendItem(v2);
		Polygon plain = new BevelTabBorder(null, null, 3, 3, 3, 3, true, true, true, true).createPolygon(c, 80, 20);
		PolygonBorder b = (PolygonBorder) tab.getBorder();
		Component[] where = { c, v2.getWindowTab(), v1.getWindowTab() };
		// Expected left shift for the plain panel, v2's tab and v1's tab; points with x below 40,
		// the left half of an 80-wide tab, move by that amount and all others by -5, e.g. x 3 on
		// v1's tab becomes 4.
		int[] left = { 5, 5, 1 };
		for (int k = 0; k < 3; k++) {
			Polygon moved = b.createPolygon(where[k], 80, 20);
			for (int i = 0; i < plain.npoints; i++)
				assertEquals(plain.xpoints[i] + (plain.xpoints[i] < 40 ? left[k] : -5), moved.xpoints[i], "case " + k);
		}
	}

	@Test
	void lookAndFeelTheme() {
		NodeList palette = LookAndFeelTheme.getSharedSettings().getLookAndFeel().getPalette();
		// Records whether a palette border already exists, so the last assertions expect the state
		// other tests leave behind.
		boolean others = palette.getPaints().getBorders().getBorder() != null; // instances left by other tests
		LookAndFeelTheme a = new LookAndFeelTheme();
		ThemeManager m = LookAndFeelTheme.getManager();
		LookAndFeelTheme b = new LookAndFeelTheme();
		// A second instance shares the manager of the first.
		assertSame(m, LookAndFeelTheme.getManager());
		NodeList frame = LookAndFeelTheme.getSharedSettings().getPanelStyle();
		assertEquals(new Insets(2, 2, 2, 2), frame.getInsets());
		assertEquals(new Insets(2, 2, 2, 2), a.getChildren().getPanelStyle().getInsets());
		assertSame(frame.getBorder(), b.getChildren().getPanelStyle().getBorder());
		Orientation[] sides = { Orientation.TOP, Orientation.LEFT, Orientation.BOTTOM, Orientation.RIGHT };
		int[] lines = new int[4];
		// One line per side where the manager has a colour, e.g. colours only on top and left give
		// insets 1,1,0,0.
		for (int i = 0; i < 4; i++)
			lines[i] = m.colorFor(sides[i]) == null ? 0 : 1;
		assertEquals(new Insets(lines[0], lines[1], lines[2], lines[3]), frame.getBorder().getBorderInsets(null));
		// The frame border counts as opaque exactly when the top colour's alpha is 255.
		assertEquals(m.colorFor(Orientation.TOP).getAlpha() == 255, frame.getBorder().isBorderOpaque());
		// The border layer keeps the L&F border's space, the side opposite the tabs raised to the largest.
		m.getRoot().getPaints().getBorders().setBorder(new EmptyBorder(2, 4, 1, 3));
		LookAndFeelTheme.applyTheme(a, false);
		Border layer = LookAndFeelTheme.getSharedSettings().getComponentTheme().getStyles().getBackground().getLayers().getBorderLayer().getBorder();
		// Without a tabbed panel the bottom is raised to the largest side: 2,4,1,3 becomes
		// 2,4,4,3; LEFT tabs raise the right side instead (2,4,1,4) and BOTTOM tabs raise the top
		// (4,4,1,3).
		assertEquals(new Insets(2, 4, 4, 3), layer.getBorderInsets(new JPanel()));
		TabbedPanel tp = new TabbedPanel();
		tp.getModel().setOrientation(Orientation.LEFT);
		assertEquals(new Insets(2, 4, 1, 4), layer.getBorderInsets(tp));
		tp.getModel().setOrientation(Orientation.BOTTOM);
		assertEquals(new Insets(4, 4, 1, 3), layer.getBorderInsets(tp));
		// A look-and-feel change while started reapplies the theme.
		frame.setInsets(null);
		// While an instance is live, a reload reapplies the theme and restores the cleared insets.
		UpdateNotifier.getInstance().reload();
		assertEquals(new Insets(2, 2, 2, 2), frame.getInsets());
		// A second release of the same instance has no further effect, so the palette border stays
		// until b is released too.
		a.release();
		a.release();
		assertNotNull(palette.getPaints().getBorders().getBorder());
		b.release();
		assertEquals(others, palette.getPaints().getBorders().getBorder() != null);
		frame.setInsets(null);
		UpdateNotifier.getInstance().reload();
		// Once all instances are released, a reload restores the insets only if other tests left
		// instances behind.
		assertEquals(others ? new Insets(2, 2, 2, 2) : null, frame.getInsets());
		// The last release and a new instance in one batch: the cleanup takes off the released manager's palette.
		LookAndFeelTheme c = new LookAndFeelTheme();
		ThemeManager first = LookAndFeelTheme.getManager();
		// c's release and d's creation fall in one batch; a marker then set on the first manager's
		// palette must not reach the shared palette unless other instances remain.
		BatchScheduler.current().begin();
		c.release();
		LookAndFeelTheme d = new LookAndFeelTheme();
		BatchScheduler.current().end();
		Border kept = first.getRoot().getPaints().getBorders().getBorder(), marker = new EmptyBorder(9, 9, 9, 9);
		first.getRoot().getPaints().getBorders().setBorder(marker);
		assertEquals(others, palette.getPaints().getBorders().getBorder() == marker);
		first.getRoot().getPaints().getBorders().setBorder(kept);
		d.release();
	}

	@Test
	void nodeListLayering() {
		NodeList a = new NodeList(), b = new NodeList(), c = new NodeList();
		// getTabs and its layout listener are created once and then returned as the same objects.
		assertSame(a.getTabs(), a.getTabs());
		assertSame(a.getTabs().getLayoutListener(), a.getTabs().getLayoutListener());
		b.getTabs().setColor(Color.RED);
		c.getTabs().setColor(Color.BLUE).setInsets(new Insets(1, 1, 1, 1));
		// Setting the same theme twice layers it once, so a single clearTheme removes it.
		a.setTheme(b);
		a.setTheme(b);
		a.clearTheme(b);
		assertNull(a.getTabs().getColor());
		// With b layered before c, b's RED wins while c still supplies the insets b lacks;
		// clearing b exposes c's BLUE.
		a.setTheme(b);
		a.setTheme(c);
		assertEquals(Color.RED, a.getTabs().getColor());
		assertEquals(new Insets(1, 1, 1, 1), a.getTabs().getInsets());
		a.clearTheme(b);
		assertEquals(Color.BLUE, a.getTabs().getColor());
		// A value set on a itself overrides both themes; setting null falls back to the theme
		// again, while Sentinel.UNSET hides the theme value and reads as null.
		assertSame(a.getTabs(), a.getTabs().setColor(Color.GREEN));
		assertEquals(Color.GREEN, a.getTabs().getColor());
		a.getTabs().setColor(null);
		assertEquals(Color.BLUE, a.getTabs().getColor());
		a.getTabs().set("color", Sentinel.UNSET);
		assertNull(a.getTabs().getColor());
	}

	@Test
	void painters() {
		PaintBackground red = new PaintBackground(RED);
		BufferedImage im = paint(red, 10, 10);
		assertEquals(Color.RED.getRGB(), im.getRGB(0, 0));
		assertEquals(Color.RED.getRGB(), im.getRGB(9, 9));
		assertEquals(Color.RED, red.getColor(null));
		// Corner colours run clockwise from the top left: RED, BLUE, WHITE at the bottom right,
		// GREEN at the bottom left.
		GradientBackground g = new GradientBackground(new CornerGradient(RED, BLUE, ColorValue.WHITE_VALUE, new ColorValue(Color.GREEN)));
		im = paint(g, 10, 10);
		assertEquals(Color.RED.getRGB(), im.getRGB(0, 0));
		assertEquals(Color.BLUE.getRGB(), im.getRGB(9, 0));
		assertEquals(Color.WHITE.getRGB(), im.getRGB(9, 9));
		assertEquals(Color.GREEN.getRGB(), im.getRGB(0, 9));
		// A PaintSpec paints its second painter over the first, tolerates a null first one, and
		// takes its colour from the second when the first's colour is null.
		assertEquals(Color.BLUE.getRGB(), paint(new PaintSpec(red, new PaintBackground(BLUE)), 2, 2).getRGB(1, 1));
		assertEquals(Color.RED.getRGB(), paint(new PaintSpec(null, red), 2, 2).getRGB(1, 1));
		assertEquals(Color.RED, new PaintSpec(new PaintBackground(new ColorValue(null)), red).getColor(null));
		final int[] got = new int[4];
		final AffineTransform[] seen = new AffineTransform[1];
		RotatableRenderer r = new RotatableRenderer() {
			public void paint(Component c, Graphics gr, int x, int y, int w, int h) {
				got[0] = x; got[1] = y; got[2] = w; got[3] = h;
				seen[0] = ((Graphics2D) gr).getTransform();
			}
			public Color getColor(Component c) { return null; }
		};
		Graphics2D g2 = im.createGraphics();
		AffineTransform before = g2.getTransform();
		// For LEFT the renderer receives the area at 0,0 with width and height swapped (100x20)
		// under a transform that maps the origin to (5,107), i.e. x and y + height; the caller's
		// transform is restored afterwards.
		r.paint(null, g2, 5, 7, 20, 100, Orientation.LEFT, false, false);
		assertArrayEquals(new int[] { 0, 0, 100, 20 }, got);
		assertEquals(before, g2.getTransform());
		assertEquals(new Point2D.Double(5, 107), seen[0].transform(new Point2D.Double(0, 0), null));
		// HORIZONTAL passes the area through unchanged and leaves the transform as it was.
		r.paint(null, g2, 5, 7, 20, 100, Orientation.HORIZONTAL, false, false);
		assertArrayEquals(new int[] { 5, 7, 20, 100 }, got);
		assertEquals(before, seen[0]);
		assertTrue(TransformFactory.create(Orientation.HORIZONTAL, false, false, 20, 10).isIdentity());
	}

	@Test
	void transformTurnsMirrorsAndFlips() {
		// Each row gives an orientation, two flags and the point the origin must map to for a
		// 20x10 area, e.g. RIGHT with no flags moves it to (10,0).
		Object[][] cases = { { Orientation.RIGHT, false, false, 10, 0 }, { Orientation.VERTICAL, false, false, 10, 0 },
				{ Orientation.LEFT, false, false, 0, 20 }, { Orientation.TOP, false, true, 20, 0 }, { Orientation.BOTTOM, true, false, 0, 10 },
				{ Orientation.RIGHT, true, true, 0, 20 } };
		for (int i = 0; i < cases.length; i++) {
			AffineTransform t = TransformFactory.create((Orientation) cases[i][0], (Boolean) cases[i][1], (Boolean) cases[i][2], 20, 10);
			assertEquals(new Point2D.Double((Integer) cases[i][3], (Integer) cases[i][4]), t.transform(new Point2D.Double(0, 0), null), "case " + i);
		}
	}

	@Test
	void colourSources() throws Exception {
		// Blending black and white at .5 gives 127 per channel; scaling 200,100,0 by 1.5 gives
		// 300, clamped to 255, then 150 and 0.
		assertEquals(new Color(127, 127, 127), new BlendedPaint(new ColorValue(Color.BLACK), ColorValue.WHITE_VALUE, .5f).getColor(null));
		assertEquals(new Color(255, 150, 0), new ScaledPaint(new ColorValue(new Color(200, 100, 0)), 1.5).getColor(null));
		JPanel c = new JPanel();
		c.setBackground(null);
		// With no background set, the resolver falls back to the UIManager colour "control".
		assertEquals(UIManager.getColor("control"), BackgroundResolver.INSTANCE.getColor(c));
		c.setBackground(Color.RED);
		assertEquals(Color.RED, BackgroundResolver.INSTANCE.getColor(c));
		// A serialization round trip must give back the same singleton.
		assertSame(BackgroundResolver.INSTANCE, FoundationTest.roundTrip(BackgroundResolver.INSTANCE));
	}

	@Test
	void borders() {
		JPanel c = new JPanel();
		// A bevel of 1 cuts each corner of the 10x6 outline by one pixel, so corner (0,0) becomes
		// the pair (0,1),(1,0).
		assertEquals("(0,1)(1,0)(8,0)(9,1)(9,4)(8,5)(1,5)(0,4)",
				points(new BevelTabBorder(RED, null, 1, 1, 1, 1, true, true, true, true).createPolygon(c, 10, 6)));
		assertEquals("(0,0)(9,0)(9,4)(0,4)", points(new BevelTabBorder(RED, null, 0, 0, 0, 0, true, true, true, true).createPolygon(c, 10, 5)));
		BevelTabBorder open = new BevelTabBorder(RED, null, 0, 0, 0, 0, true, false, true, true);
		// With the second edge flag false the outline is pushed to x -1, so its left line falls
		// outside the area and the left inset is 0.
		assertEquals("(-1,0)(9,0)(9,4)(-1,4)", points(open.createPolygon(c, 10, 5)));
		assertEquals(new Insets(1, 0, 1, 1), open.getBorderInsets(c));
		BufferedImage im = new BufferedImage(10, 5, BufferedImage.TYPE_INT_ARGB);
		// The first colour draws the outline and the second the line just inside it; the interior
		// stays untouched.
		new BevelTabBorder(RED, BLUE, 0, 0, 0, 0, true, true, true, true).paintBorder(c, im.getGraphics(), 0, 0, 10, 5);
		assertEquals(Color.RED.getRGB(), im.getRGB(0, 2));
		assertEquals(Color.BLUE.getRGB(), im.getRGB(1, 1));
		assertEquals(0, im.getRGB(4, 2));
		im = new BufferedImage(10, 5, BufferedImage.TYPE_INT_ARGB);
		// With no line colour and a colour value holding null, nothing is painted.
		new BevelTabBorder(null, new ColorValue(null), 0, 0, 0, 0, true, true, true, true).paintBorder(c, im.getGraphics(), 0, 0, 10, 5);
		assertEquals(0, im.getRGB(0, 0));
		TwoToneBorder two = new TwoToneBorder(Color.WHITE, Color.BLACK);
		// The two-tone border reserves 3,1,2,1; the pixel checks put black on the outer corners
		// and white on the inner lines, with the interior left at 0.
		assertEquals(new Insets(3, 1, 2, 1), two.getBorderInsets(c));
		two.paintBorder(c, im.getGraphics(), 0, 0, 10, 5);
		int b = Color.BLACK.getRGB(), w = Color.WHITE.getRGB();
		assertArrayEquals(new int[] { b, b, b, w, w, w, w, 0 },
				new int[] { im.getRGB(0, 0), im.getRGB(9, 4), im.getRGB(0, 4), im.getRGB(1, 1), im.getRGB(8, 1), im.getRGB(1, 2), im.getRGB(1, 3), im.getRGB(5, 3) });
		c.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		Insets i = new Insets(1, 2, 3, 4);
		// Right-to-left orientation swaps left and right, so 1,2,3,4 becomes 1,4,3,2.
		assertEquals(InsetsUtil.adjust(c, i), new InsetsBorder(i, null).getBorderInsets(c));
		assertEquals(new Insets(1, 4, 3, 2), new InsetsBorder(i, null).getBorderInsets(c));
	}

	@Test
	void updateNotifierTellsEachListenerOnce() {
		final StringBuilder log = new StringBuilder();
		UpdateListener l = new UpdateListener() {
			public void beforeUpdate() { log.append("bu "); }
			// The listener removes itself once afterUpdate runs.
			public void afterUpdate() { log.append("au "); UpdateNotifier.getInstance().removeListener(this); }
			public void beforeReload() { log.append("br "); }
			public void afterReload() { log.append("ar "); }
		};
		UpdateNotifier n = UpdateNotifier.getInstance();
		n.addListener(l);
		n.addListener(l);
		// Adding the same listener twice still notifies it once per reload.
		n.reload();
		assertEquals("br ar ", log.toString());
		assertThrows(IllegalArgumentException.class, new org.junit.jupiter.api.function.Executable() {
			public void execute() { n.setLookAndFeel("no.such.LookAndFeel"); }
		});
		// The log gains "bu au" but no second "br ar", since the listener took itself off in
		// afterUpdate.
		n.reload();
		assertEquals("br ar bu au ", log.toString());
	}
}
