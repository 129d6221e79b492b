/*
 * Marks a set of handlers; TreeSource joins it with ChildContainer.
 */
package unnamed;

public interface HandlerSet
{
}
