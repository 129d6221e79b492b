/*
 * The null object: one shared instance standing for "no value".
 */
package unnamed;

public final class NullValue
{
	public static final NullValue INSTANCE = new NullValue();

	private NullValue()
	{
	}
}
