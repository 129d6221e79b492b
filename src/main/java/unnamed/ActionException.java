/*
 * Thrown by a docking-tree listener to veto the operation it is told about (close, undock, dock,
 * minimize, maximize, restore); the operation is then not carried out.
 */
package unnamed;

public class ActionException extends Exception
{
	private static final long serialVersionUID = 1L;

	public ActionException()
	{
	}
}
