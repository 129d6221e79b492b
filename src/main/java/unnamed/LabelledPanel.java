/*
 * Builds a ThemeProperties set from a GradientThemeSupport made from the shade, blend, size and
 * two paints. It wires the support's dock registry and layout listener into the window style and
 * can replace tab and focus backgrounds with gradient paints. Tabs and focused buttons get beveled
 * borders with corner size 3. It also sets the tab area, panel, background, highlight and shadow
 * styles. getName returns the support's name and getChildren returns the built theme.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;
import java.awt.Polygon;

import javax.swing.border.Border;

public class LabelledPanel extends NamedNode
{
	private ThemeProperties content;
	private String name;

	public LabelledPanel()
	{
		// Defaults: shade 0, blend 0.5, BASE fill, BORDER line, gradients on and size 25.
		this(0.0F, 0.5F);
	}

	public LabelledPanel(float shade, float blend)
	{
		this(shade, blend, PaintPresets.BASE, PaintPresets.BORDER, true);
	}

	public LabelledPanel(float shade, float blend, PaintSource fillPaint, PaintSource linePaint, boolean gradients)
	{
		this(shade, blend, 25, fillPaint, linePaint, gradients);
	}

	public LabelledPanel(float shade, float blend, int size, PaintSource fillPaint, PaintSource linePaint, boolean gradients)
	{
		content = new ThemeProperties();
		final GradientThemeSupport support = new GradientThemeSupport(shade, blend, size, fillPaint, linePaint);
		name = support.getName();

		// Index 3 picks the six-point rounded row of each BevelTabBorder corner table.
		int cornerSize = 3;
		DockRegistry registry = support.getDockRegistry();
		LayoutListener listener = support.getLayoutListener();

		this.content.getWindowStyle().getNormalState().setDockRegistry(registry);
		this.content.getWindowStyle().getTabStyle().getNormalTab().setLayoutListener(listener);
		if(gradients)
		{
			// Copies the normal title paint to the selected tab before the next lines replace that
			// title paint, so this order matters.
			this.content.getWindowStyle().getTabStyle().getSelectedTab().getBackground().setPaint(this.content.getWindowStyle().getTabStyle().getNormalTab().getTitle().getBackground()
					.getPaint());
			// The base paint scaled by 0.85 fills the first CornerGradient slot of normal titles; the
			// focused state uses a 1.1 brighter first slot and the darker paint in the last slot.
			ScaledPaint darker = new ScaledPaint(support.getBasePaint(), 0.85000002384185791D);
			this.content.getWindowStyle().getTabStyle().getNormalTab().getTitle().getBackground().setPaint(new GradientBackground(new CornerGradient(darker, support.getBasePaint(), support.getBasePaint(), support.getBasePaint())));
			this.content.getWindowStyle().getNormalState().getFocusedState().getBackground().setPaint(new GradientBackground(new CornerGradient(new ScaledPaint(support.getBasePaint(), 1.1000000238418579D), support.getBasePaint(), support.getBasePaint(), darker)));
		}

		Border border = support.createBorder(support.getFillPaint(), support.getLinePaint(), 0.0F, 0.0F, true, true, true, true, false,
				true, 0);

		BevelTabBorder tabBorder = new BevelTabBorder(support.getFillPaint(), null, cornerSize, cornerSize, cornerSize, cornerSize, true, true, true,
				true)
		{
			private Border innerBorder;

			{
				// The tab border takes its insets from this plain border, while its painted shape
				// is the bevel polygon.
				innerBorder = support.createBorder(support.getFillPaint(), null, 0.0F, 0.0F, false, true, true, false,
						true, true, 0);
			}

			public Polygon createPolygon(Component component, int width, int height)
			{
				Polygon polygon = super.createPolygon(component, width, height);

				// Points left of center move right by 1 on the first tab and by 5 on other tabs,
				// and the remaining points move left by 5. Example: at width 80, x 0 becomes 5 (or
				// 1 on the first tab) and x 79 becomes 74.
				for(int i = 0; i < polygon.npoints; ++i)
				{
					if(polygon.xpoints[i] < width / 2)
					{
						polygon.xpoints[i] += (this.isFirst(component) ? 0 : 4) + 1;
					} else
					{
						polygon.xpoints[i] -= 4 + 1;
					}
				}

				return polygon;
			}

			public Insets getBorderInsets(Component component)
			{
				return innerBorder.getBorderInsets(component);
			}

			// The first tab of its parent is not shifted on its left side.
			private boolean isFirst(Component component)
			{
				LayoutComponent node = ComponentUtil.findTabNode(component);
				// A tab with no tab node, or whose node has no parent, counts as not first.
				if(node != null && node.getParentNode() != null)
				{
					return node.getParentNode().getChild(0) == node;
				}
				return false;
			}
		};
		LayoutListener tabListener = this.content.getTabArea().getTabs().getHeader().getLayoutListener();
		// Normal tabs use the bevel border with insets 1,0,1,3, and selected tabs use the plain
		// support border.
		tabListener.getNormalState().getTabStyle().setBorder(tabBorder).setInsets(new Insets(1, 0, 1, 3));
		tabListener.getSelectedState().getTabStyle().setBorder(border);
		tabListener.getLevel(0).setSizeMode(LevelSizeMode.equalSize);
		this.content.getTabArea().getTabs().getButtons().setSpacing(-8).getFocusedState().getBorderStyle()
				.setBorder(new BevelTabBorder(support.getFillPaint(), support.getLinePaint(), cornerSize, cornerSize, cornerSize, cornerSize, true, true, true, true))
				.setInsets(new Insets(0, 3, 0, 3));
		this.content.getVariant(3).getTabArea().getPadding().setInsets(new Insets(2, 0, 2, 0));
		this.content.getPanelStyle().setBorder(null).setInsets(new Insets(2, 2, 2, 2));
		this.content.getBackgroundStyle().setColor(null);
		this.content.getHighlightStyle().setPainter(new PaintBackground(new BlendedPaint(PaintPresets.HIGHLIGHT, PaintPresets.BACKGROUND, 0.5F)));
		this.content.getShadowStyle().setPainter(new PaintBackground(PaintPresets.BACKGROUND));

		// The padding is read before any change. With no line paint, the content padding takes its
		// top value on all four sides, so 2,4,6,8 becomes 2,2,2,2.
		Insets padding = this.content.getWindowStyle().getNormalState().getContentArea().getPadding().getInsets();
		if(linePaint == null)
		{
			this.content.getWindowStyle().getNormalState().getContentArea().getPadding().setInsets(new Insets(padding.top, padding.top, padding.top, padding.top));
		}

	}

	public String getName()
	{
		return name;
	}

	public ThemeProperties getChildren()
	{
		return content;
	}
}
