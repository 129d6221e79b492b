/*
 * A drop filter: whether a drop, or the search for one, may go on.
 */
package unnamed;

public interface ActionSet
{
	boolean accepts(DropEvent event);
}
