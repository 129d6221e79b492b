/*
 * Index of the smallest or largest entry of an array; the first one wins a tie, and an empty array
 * gives -1.
 */
package unnamed;

public final class MathUtil
{
	private MathUtil()
	{
	}

	public static int indexOfMinimum(double[] values)
	{
		int index = -1;
		for(int i = 0; i < values.length; i++)
			if(index == -1 || values[i] < values[index])
				index = i;
		return index;
	}

	public static int indexOfMax(float[] values)
	{
		int index = -1;
		for(int i = 0; i < values.length; i++)
			if(index == -1 || values[i] > values[index])
				index = i;
		return index;
	}
}
