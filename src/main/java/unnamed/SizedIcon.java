/*
 * Icon that paints nothing and only reports a size, swapping width and height when rotate is set;
 * for example, new SizedIcon(16, 4, true) reports 4 wide and 16 high. EMPTY is a zero-size
 * instance.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public class SizedIcon implements Icon
{
	public static SizedIcon EMPTY = new SizedIcon(0,0);
	
	private int width, height;
	private boolean rotate;
	
	public SizedIcon(int width, int height)
	{
		this(width, height, false);
	}
	
	public SizedIcon(int width, int height, boolean rotate)
	{
		this.width = width;
		this.height = height;
		this.rotate = rotate;		
	}
	
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
	}

	public int getIconWidth()
	{
		return rotate ? height : width;
	}

	public int getIconHeight()
	{
		return rotate ? width : height;
	}

}
