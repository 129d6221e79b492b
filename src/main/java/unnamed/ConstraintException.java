/*
 * Unchecked exception raised when a value does not satisfy the type or range check of a
 * property definition.
 */
package unnamed;

public class ConstraintException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public ConstraintException(String message)
	{
		super(message);
	}
}
