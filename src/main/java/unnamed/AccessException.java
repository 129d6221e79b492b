/*
 * Unchecked exception raised when a property value cannot be read from or found on a target.
 */
package unnamed;

public class AccessException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public AccessException(String message)
	{
		super(message);
	}
}
