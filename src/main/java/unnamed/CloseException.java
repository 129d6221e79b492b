/*
 * The veto a docking-tree listener throws from its check callbacks.
 */
package unnamed;

public class CloseException extends ActionException
{
	private static final long serialVersionUID = 1L;

	public CloseException()
	{
	}
}
