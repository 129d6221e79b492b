/*
 * The model node at the top of a docking root's layout: it is its own context and always counts
 * as attached, so changes below it are recorded.
 */
package unnamed;

public abstract class ContextHolder extends TreeNode
{
	public ContextHolder()
	{
	}

	public ContextHolder(TreeNode source)
	{
		super(source);
	}

	public ContextHolder findContext()
	{
		return this;
	}

	public boolean isAttached()
	{
		return true;
	}
}
