/*
 * Finds a button's own settings node in the style node it is given.
 */
package unnamed;

public interface ModelSource
{
	DockNode resolve(DockNode context);
}
