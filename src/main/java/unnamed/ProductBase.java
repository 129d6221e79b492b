/*
 * Base of objects whose fields live in a value store: it keeps the store as its owner.
 */
package unnamed;

public class ProductBase
{
	private Object owner;

	public ProductBase(Object owner)
	{
		this.owner = owner;
	}

	public Object getOwner()
	{
		return owner;
	}
}
