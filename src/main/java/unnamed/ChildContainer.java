/*
 * Marks an object that holds children; TreeSource joins it with HandlerSet.
 */
package unnamed;

public interface ChildContainer
{
}
