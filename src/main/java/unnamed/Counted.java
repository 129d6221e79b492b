/*
 * Implemented by types that can report a single integer count.
 */
package unnamed;

public interface Counted
{
	int count();
}
