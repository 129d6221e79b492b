/*
 * Null-safe comparison of two objects.
 */
package unnamed;

public final class Comparisons
{
	private Comparisons()
	{
	}

	/**
	 * True when both are null or a equals b.
	 */
	public static boolean equal(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}
}
