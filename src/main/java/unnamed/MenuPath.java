/*
 * An immutable path of child indices, read one step at a time: index() is the first step and
 * tail() the path after it.
 */
package unnamed;

public final class MenuPath
{
	private final int[] indices;
	private final int start;

	public MenuPath(int[] indices)
	{
		this(indices.clone(), 0);
	}

	private MenuPath(int[] indices, int start)
	{
		this.indices = indices;
		this.start = start;
	}

	public boolean isEmpty()
	{
		return start >= indices.length;
	}

	/**
	 * The first index; the path must not be empty.
	 */
	public int index()
	{
		return indices[start];
	}

	public MenuPath tail()
	{
		return new MenuPath(indices, start + 1);
	}
}
