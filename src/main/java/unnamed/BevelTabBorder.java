/*
 * Builds a polygon tab border from four corner shapes, each picked by an index from 0 to 4 out of
 * its own table of flat x,y pairs; higher indexes give larger, more rounded corners. The corners
 * are concatenated clockwise from the top left and passed to PolygonBorder along with two flag
 * arrays. These flags mark which x values and which y values are negative in the tables. Sides
 * without an edge shift their corner coordinates by one unit, and the paint insets are 1 on each
 * side that has an edge.
 */
package unnamed;

import java.awt.Component;
import java.awt.Insets;

public class BevelTabBorder extends PolygonBorder
{
	private static final long serialVersionUID = 1L;
	/**
	 * The row index is the corner size and must be 0 to 4. The -0 entries are plain zero, so they
	 * never count as negative for the flags.
	 */
	private static int[][] positiveCorners =
	{
	{ -0, -0 },
	{ -0, 1, 1, -0 },
	{ -0, 2, 2, -0 },
	{ -0, 4, 1, 3, 1, 2, 2, 1, 3, 1, 4, -0 },
	{ -0, 5, 1, 4, 1, 3, 3, 1, 4, 1, 5, -0 } };
	private static int[][] negativeCorners =
	{
	{ -1, -0 },
	{ -2, -0, -1, 1 },
	{ -3, -0, -1, 2 },
	{ -5, -0, -4, 1, -3, 1, -2, 2, -2, 3, -1, 4 },
	{ -6, -0, -5, 1, -4, 1, -2, 3, -2, 4, -1, 5 } };
	private static int[][] doubleNegativeCorners =
	{
	{ -1, -1 },
	{ -1, -2, -2, -1 },
	{ -1, -3, -3, -1 },
	{ -1, -5, -2, -4, -2, -3, -3, -2, -4, -2, -5, -1 },
	{ -1, -6, -2, -5, -2, -4, -4, -2, -5, -2, -6, -1 } };
	private static int[][] mixedCorners =
	{
	{ -0, -1 },
	{ 1, -1, -0, -2 },
	{ 2, -1, -0, -3 },
	{ 4, -1, 3, -2, 2, -2, 1, -3, 1, -4, -0, -5 },
	{ 5, -1, 4, -2, 3, -2, 1, -4, 1, -5, -0, -6 } };

	private Insets borderInsets;

	public BevelTabBorder(PaintSource primary, PaintSource secondary, int topLeft, int topRight, int bottomRight, int bottomLeft, boolean top,
			boolean left, boolean bottom, boolean right)
	{
		super(primary, secondary, buildPoints(topLeft, topRight, bottomRight, bottomLeft, top, left, bottom, right), buildFlags(topLeft, topRight, bottomRight,
				bottomLeft), buildFlagsOdd(topLeft, topRight, bottomRight, bottomLeft));

		borderInsets = new Insets(top ? 1 : 0, left ? 1 : 0, bottom ? 1 : 0, right ? 1 : 0);
	}

	public Insets getPaintInsets(Component component)
	{
		return borderInsets;
	}

	// Concatenates the x/y pairs of the four corners, moved inwards on sides without an edge.
	private static int[] buildPoints(int topLeft, int topRight, int bottomRight, int bottomLeft, boolean top, boolean left, boolean bottom,
			boolean right)
	{
		int[] topLeftPoints = positiveCorners[topLeft];
		int[] topRightPoints = negativeCorners[topRight];
		int[] bottomRightPoints = doubleNegativeCorners[bottomRight];
		int[] bottomLeftPoints = mixedCorners[bottomLeft];
		int[] points = new int[topLeftPoints.length + topRightPoints.length + bottomRightPoints.length + bottomLeftPoints.length];
		int pos = 0;

		int i;
		for(i = 0; i < topLeftPoints.length; i++)
		{
			// Each pass consumes one x,y pair, because the inner ++i plus the loop's i++ step by
			// two. A missing left or top side subtracts one: topLeft 1 with left false turns
			// {0,1,1,0} into {-1,1,0,0}.
			points[pos] = left ? topLeftPoints[i] : topLeftPoints[i] - 1;
			pos++;
			++i;
			points[pos] = top ? topLeftPoints[i] : topLeftPoints[i] - 1;
			pos++;
		}

		for(i = 0; i < topRightPoints.length; i++)
		{
			// On the right and bottom, a missing side adds one instead, so for example -1 becomes
			// 0.
			points[pos] = right ? topRightPoints[i] : topRightPoints[i] + 1;
			pos++;
			++i;
			points[pos] = top ? topRightPoints[i] : topRightPoints[i] - 1;
			pos++;
		}

		for(i = 0; i < bottomRightPoints.length; i++)
		{
			points[pos] = right ? bottomRightPoints[i] : bottomRightPoints[i] + 1;
			pos++;
			++i;
			points[pos] = bottom ? bottomRightPoints[i] : bottomRightPoints[i] + 1;
			pos++;
		}

		for(i = 0; i < bottomLeftPoints.length; i++)
		{
			points[pos] = left ? bottomLeftPoints[i] : bottomLeftPoints[i] - 1;
			pos++;
			++i;
			points[pos] = bottom ? bottomLeftPoints[i] : bottomLeftPoints[i] + 1;
			pos++;
		}

		return points;
	}

	private static float[] buildFlags(int topLeft, int topRight, int bottomRight, int bottomLeft)
	{
		int[][] corners = new int[4][];
		corners[0] = positiveCorners[topLeft];
		corners[1] = negativeCorners[topRight];
		corners[2] = doubleNegativeCorners[bottomRight];
		corners[3] = mixedCorners[bottomLeft];
		float[] flags = new float[corners[0].length + corners[1].length + corners[2].length + corners[3].length];
		int pos = 0;

		for(int c = 0; c < corners.length; c++)
		{
			for(int i = 0; i < corners[c].length; i++)
			{
				// Flags come from the unshifted table values, so a -1 that buildPoints shifted to
				// 0 still gets flag 1. Only even (x) positions are written here; the odd positions
				// stay 0.
				flags[pos] = corners[c][i] < 0 ? 1.0F : 0.0F;
				pos++;
				++i;
				pos++;
			}
		}

		return flags;
	}

	private static float[] buildFlagsOdd(int topLeft, int topRight, int bottomRight, int bottomLeft)
	{
		int[][] corners = new int[4][];
		corners[0] = positiveCorners[topLeft];
		corners[1] = negativeCorners[topRight];
		corners[2] = doubleNegativeCorners[bottomRight];
		corners[3] = mixedCorners[bottomLeft];
		float[] flags = new float[corners[0].length + corners[1].length + corners[2].length + corners[3].length];
		// Starts at the first y value, so only odd positions are written. For negativeCorners[1],
		// {-2,0,-1,1}, the y flags are 0 and 0, while buildFlags gives x flags of 1 and 1.
		int pos = 1;

		for(int c = 0; c < corners.length; c++)
		{
			for(int i = 1; i < corners[c].length; i++)
			{
				flags[pos] = corners[c][i] < 0 ? 1.0F : 0.0F;
				pos++;
				++i;
				pos++;
			}
		}

		return flags;
	}
}
