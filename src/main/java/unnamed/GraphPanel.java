/*
 * Draws a simple line chart: a white background, a bold y label rotated along the left side, a
 * centered x label below, and two axes with arrowheads. The values are drawn as a polyline scaled
 * so that the largest value reaches the top. setValues stores the array and repaints only when the
 * RepaintHelper allows it. The drawing runs as a Runnable handed to Painting.paintWith with the
 * buffered flag.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.AffineTransform;

import javax.swing.border.EmptyBorder;

public class GraphPanel extends ThemedPanel
{
	private String xLabel;
	private String yLabel;
	private Color dataColor;
	private Color xAxisColor;
	private Color yAxisColor;
	private Color yLabelColor;
	private Color xLabelColor;
	/**
	 * Null means that only the axes and labels are drawn.
	 */
	private float[] values;
	private Font labelFont;
	private boolean buffered;
	private RepaintHelper repainter;

	public GraphPanel(String xLabel, String yLabel)
	{
		dataColor = new Color(10, 224, 30);
		xAxisColor = new Color(35, 40, 150);
		yAxisColor = xAxisColor;
		yLabelColor = new Color(95, 95, 124);
		xLabelColor = yLabelColor;
		labelFont = new DefaultFont().deriveFont(Font.BOLD, 11.0F);
		buffered = false;
		this.xLabel = xLabel;
		this.yLabel = yLabel;
		repainter = new RepaintHelper(this);
		setBorder(new EmptyBorder(8, 2, 2, 8));
	}

	public void setValues(float[] values)
	{
		this.values = values;
		if(repainter.shouldRepaint())
		{
			repaint();
		}
	}

	public void setDataColor(Color dataColor)
	{
		this.dataColor = dataColor;
	}

	public void updateUI()
	{
		super.updateUI();
	}

	public void paintComponent(final Graphics canvas)
	{
		super.paintComponent(canvas);
		// The Runnable shrinks these two objects in place as it reserves room for the labels, so
		// each drawing step sees the space left by the steps before it.
		final Insets margins = getInsets();
		final Dimension area = LayoutUtil.sizeOf(this);
		Painting.paintWith(canvas, new Runnable()
		{
			public void run()
			{
				canvas.setColor(Color.WHITE);
				canvas.fillRect(0, 0, getWidth(), getHeight());

				canvas.setColor(yLabelColor);
				// The x label row height and baseline come from the current font, before the label
				// font is set; the baseline sits at the inner bottom minus the font descent.
				int labelHeight = canvas.getFontMetrics().getHeight() + 2;
				int xLabelBaseline = margins.top + area.height - canvas.getFontMetrics().getDescent();
				margins.bottom += labelHeight;
				area.height -= labelHeight;

				Graphics2D g2 = (Graphics2D) canvas;
				Font oldFont = g2.getFont();
				g2.setFont(labelFont);
				AffineTransform oldTransform = g2.getTransform();

				// The y label is drawn vertically along the left side.
				g2.rotate(-Math.PI / 2);
				int yLabelWidth = g2.getFontMetrics().stringWidth(yLabel);
				int yLabelHeight = g2.getFontMetrics().getHeight() + 2;
				g2.drawString(yLabel, -(area.height / 2 + yLabelWidth / 2 + margins.top), g2
						.getFontMetrics().getAscent() + margins.left);

				margins.left += yLabelHeight;
				area.width -= yLabelHeight;

				// The transform is restored first, so the x label and both axes are drawn
				// unrotated.
				g2.setTransform(oldTransform);

				canvas.setColor(xLabelColor);
				int xLabelWidth = canvas.getFontMetrics().stringWidth(xLabel);
				canvas.drawString(xLabel, margins.left + area.width / 2 - xLabelWidth / 2, xLabelBaseline);
				g2.setFont(oldFont);

				canvas.setColor(yAxisColor);
				int arrowSize = 5;
				// Vertical axis down the plot's left edge, with an upward-pointing triangle at its
				// top.
				LinePainter.drawLine(canvas, margins.left, margins.top, margins.left, margins.top + area.height - 1);
				canvas.fillPolygon(new int[]
				{ margins.left, margins.left + arrowSize + 1, margins.left - arrowSize }, new int[]
				{ margins.top, margins.top + arrowSize, margins.top + arrowSize }, 3);

				canvas.setColor(xAxisColor);
				// Horizontal axis along the plot's bottom, with a rightward-pointing triangle at
				// its end.
				LinePainter.drawLine(canvas, margins.left, margins.top + area.height, margins.left + area.width - 1, margins.top
						+ area.height);
				canvas.fillPolygon(new int[]
				{ margins.left + area.width, margins.left + area.width - arrowSize, margins.left + area.width - arrowSize }, new int[]
				{ margins.top + area.height, margins.top + area.height + arrowSize, margins.top + area.height - arrowSize }, 3);

				if(values != null)
				{
					float maxValue = values[MathUtil.indexOfMax(values)];
					canvas.setColor(dataColor);
					int prevX = 0;
					int prevY = 0;

					for(int i = 0; i < values.length; i++)
					{
						// Points are spaced width/n apart, so the last one lands short of the
						// right edge: width 100 with 4 values gives x offsets 0, 25, 50 and 75.
						int x = i * area.width / values.length + margins.left;
						// A value equal to the maximum maps to the top and zero maps to the
						// bottom: height 100, value 5 and max 10 give y = 50 + top. With a
						// maximum of zero every point lies on the bottom.
						int y = (int) (area.height - (maxValue == 0 ? 0 : area.height * values[i] / maxValue)) + margins.top;
						// The first point only seeds prevX and prevY, so a single value draws no
						// line.
						if(i > 0)
						{
							canvas.drawLine(prevX, prevY, x, y);
						}

						prevX = x;
						prevY = y;
					}
				}

			}
		}, buffered);
	}
}
