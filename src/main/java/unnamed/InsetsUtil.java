/*
 * Stateless static helpers that build new Insets from existing ones. They do side-wise arithmetic,
 * maxima, copies, mirroring, and rotation by an Orientation. Every method except copy returns a
 * fresh object, so callers can change the result without affecting the argument.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

/**
 * Static helpers for working with Insets.
 */
public class InsetsUtil
{
	/**
	 * Shared mutable instance; anyone who changes its fields changes it for every user.
	 */
	public static final Insets EMPTY = new Insets(0, 0, 0, 0);
	
	private InsetsUtil()
	{
	}
	
	/**
	 * No clamping is done, so a side of i2 larger than the same side of i1 gives a negative value.
	 */
	public static Insets subtract(Insets i1, Insets i2)
	{
		return new Insets(
			i1.top-i2.top, i1.left-i2.left, i1.bottom-i2.bottom, 
			i1.right-i2.right);
	}
	
	public static Insets add(Insets i1, Insets i2)
	{
		return new Insets(
			i1.top+i2.top, i1.left+i2.left, i1.bottom+i2.bottom, 
			i1.right+i2.right);		
	}
	
	/**
	 * Permutes the sides of the insets according to the given orientation.
	 * Any other orientation returns a copy.
	 */
	public final static Insets transpose(Orientation orientation, Insets insets)
	{
		// With (top 1, left 2, bottom 3, right 4), LEFT gives (3, 4, 1, 2), BOTTOM gives (2, 3, 4,
		// 1) and TOP gives (4, 1, 2, 3).
		if (orientation == Orientation.LEFT)
		{
			return new Insets(insets.bottom, insets.right, insets.top, insets.left);
		}
		else if (orientation == Orientation.BOTTOM)
		{
			return new Insets(insets.left, insets.bottom, insets.right, insets.top);
		}
		else if (orientation == Orientation.TOP)
		{
			return new Insets(insets.right, insets.top, insets.left, insets.bottom);
		}
		else
		{
			// Any other orientation, including null, reaches this branch and gets an unchanged
			// copy.
			return (Insets)insets.clone();
		}
	}
	
	/**
	 * Returns the componentwise maximum of both insets.
	 */
	public static Insets max(Insets i1, Insets i2)
	{
		return new Insets(
			Math.max(i1.top, i2.top),	Math.max(i1.left, i2.left),
			Math.max(i1.bottom, i2.bottom), Math.max(i1.right, i2.right));
	}
	
	/**
	 * Returns the biggest element.
	 */
	public static int largest(Insets insets)
	{
		return Math.max(
				insets.top, Math.max(insets.bottom, Math.max(insets.left, insets.right)));
	}
		
	/**
	 * Returns the value of the insets in specified direction.
	 */
	public static int getSide(Insets insets, Orientation side)
	{
		// Any side that is not TOP, LEFT or BOTTOM, including null, yields the right value.
		return (
			(side == Orientation.TOP) ? insets.top :
				(side == Orientation.LEFT) ? insets.left :
					(side == Orientation.BOTTOM) ? insets.bottom :
						insets.right);
	}
	
	/**
	 * Returns a copy of the insets, having all values of the old insets
	 * except the side given with a new value.
	 */
	public static Insets withSide(Insets insets, Orientation side, int value)
	{
		// Follows the same fallback as getSide: an unmatched side replaces the right value.
		return (
			(side == Orientation.TOP) ?
					new Insets(value, insets.left, insets.bottom, insets.right) :
					(side == Orientation.LEFT) ?
							new Insets(insets.top, value, insets.bottom, insets.right) :
							(side == Orientation.BOTTOM) ?
									new Insets(insets.top, insets.left, value, insets.right) :
									new Insets(insets.top, insets.left, insets.bottom, value));
	}
	
	/**
	 * Returns a copy of the insets, or null, if null is given.
	 */
	public static Insets copy(Insets insets)
	{
		// Unlike the other helpers, this one tolerates null input.
		return (insets == null) ? null
			: new Insets(insets.top, insets.left, insets.bottom, insets.right);
	}
	
	/**
	 * Swaps left and right only; applying it twice restores the original values.
	 */
	public static Insets mirrorHorizontal(Insets insets)
	{
		return new Insets(insets.top, insets.right, insets.bottom, insets.left);
	}
	
	public static Insets mirrorVertical(Insets insets)
	{
		// Swaps top and bottom, keeping left and right.
		return new Insets(insets.bottom, insets.left, insets.top, insets.right);
	}
	
	/**
	 * Returns a copy of the insets for the component's orientation: left and right are swapped
	 * for a right-to-left component.
	 */
	public static Insets adjust(Component c, Insets insets)
	{
		return c != null && !c.getComponentOrientation().isLeftToRight() ? mirrorHorizontal(insets)
			: (Insets)insets.clone();
	}
}
