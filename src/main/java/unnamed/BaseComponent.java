/*
 * Base of the array-backed lists: a size and an index check against it.
 */
package unnamed;

public abstract class BaseComponent
{
	public abstract int size();

	/**
	 * Throws IndexOutOfBoundsException unless 0 <= index < size().
	 */
	protected void checkIndex(int index)
	{
		if (index < 0 || index >= size())
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
	}
}
