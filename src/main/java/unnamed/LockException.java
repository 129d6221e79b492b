/*
 * Unchecked exception raised when a locked property value may not be removed.
 */
package unnamed;

public class LockException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public LockException(String message)
	{
		super(message);
	}
}
