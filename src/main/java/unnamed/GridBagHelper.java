/*
 * Fills a container with a GridBagLayout line by line. Each item of the container takes one or
 * more lines: add puts a component in the next free cell of the current line, and a gridwidth of
 * -1 takes the rest of the line and ends it, so the next line starts below the tallest component
 * on it. setRow moves to a line of the current item, or starts a new item when the line number
 * goes down. Every add uses the one shared constraints object, whose anchor callers may change
 * between adds.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class GridBagHelper
{
	private Container container;
	private GridBagConstraints constraints = new GridBagConstraints();
	private int startX;
	/**
	 * The grid row of the current line, its number within the item (from 1), the next free
	 * column on it, and the tallest gridheight added to it.
	 */
	private int lineY;
	private int row = 1;
	private int column;
	private int lineHeight = 1;

	public GridBagHelper(Container container, int x, int y)
	{
		this.container = container;
		container.setLayout(new GridBagLayout());
		startX = x;
		column = x;
		lineY = y;
		constraints.anchor = GridBagConstraints.NORTHWEST;
		constraints.fill = GridBagConstraints.HORIZONTAL;
	}

	public GridBagConstraints getConstraints()
	{
		return constraints;
	}

	public void add(Component c)
	{
		add(c, 0.0, 0.0, 1);
	}

	public void add(Component c, double weightx, double weighty, int gridwidth)
	{
		add(c, weightx, weighty, gridwidth, 1, 0, 0, 0);
	}

	/**
	 * The three last arguments are the left, top and right insets in pixels.
	 */
	public void add(Component c, double weightx, double weighty, int gridwidth, int gridheight,
		int left, int top, int right)
	{
		constraints.gridx = column;
		constraints.gridy = lineY;
		constraints.weightx = weightx;
		constraints.weighty = weighty;
		constraints.gridwidth = gridwidth < 0 ? GridBagConstraints.REMAINDER : gridwidth;
		constraints.gridheight = gridheight;
		constraints.insets = new Insets(top, left, 0, right);
		container.add(c, constraints);
		if (gridheight > lineHeight)
			lineHeight = gridheight;
		if (gridwidth < 0)
			nextLine();
		else
			column += gridwidth;
	}

	/**
	 * A lower line number than the current one starts a new item on a fresh line 1; a higher one
	 * ends lines until that line is reached.
	 */
	public void setRow(int n)
	{
		if (n < row)
		{
			if (column != startX)
				nextLine();
			row = 1;
		}
		while (row < n)
			nextLine();
	}

	private void nextLine()
	{
		lineY += lineHeight;
		lineHeight = 1;
		column = startX;
		row++;
	}
}
