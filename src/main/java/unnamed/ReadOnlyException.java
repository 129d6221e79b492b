/*
 * Unchecked exception raised when a property value may not be written or removed on a target.
 */
package unnamed;

public class ReadOnlyException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public ReadOnlyException(String message)
	{
		super(message);
	}
}
