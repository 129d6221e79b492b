/*
 * Transparent panel that frames its center with four solid-color canvas strips placed on the
 * BorderLayout edges. Each strip reports a gap-by-gap preferred size, read from the panel at
 * layout time. Calling setGap and then revalidating therefore resizes the frame, and
 * setCanvasColor recolors all four strips together.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

public class ColorBorderPanel extends JPanel
{
	/**
	 * Strip thickness in pixels; BorderLayout uses it as the height of the north and south strips
	 * and as the width of the east and west strips.
	 */
	private int gap = 4;
	private Canvas northCanvas = new Canvas()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(gap, gap);
		}
	};
	private Canvas southCanvas = new Canvas()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(gap, gap);
		}
	};
	private Canvas eastCanvas = new Canvas()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(gap, gap);
		}
	};
	private Canvas westCanvas = new Canvas()
	{
		public Dimension getPreferredSize()
		{
			return new Dimension(gap, gap);
		}
	};

	public ColorBorderPanel()
	{
		super(new BorderLayout());
		setOpaque(false);

		add(northCanvas, "North");
		add(southCanvas, "South");
		add(westCanvas, "West");
		add(eastCanvas, "East");

		setCanvasColor(Color.BLACK);
	}

	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		// Revalidates on every bounds change so the strips are laid out again for the new size.
		revalidate();
	}

	public void setGap(int gap)
	{
		this.gap = gap;
		revalidate();
	}

	public void setCanvasColor(Color color)
	{
		northCanvas.setBackground(color);
		southCanvas.setBackground(color);
		eastCanvas.setBackground(color);
		westCanvas.setBackground(color);
	}
}
