/*
 * Root of the maps: tells whether there is any entry at all.
 */
package unnamed;

public interface Source
{
	boolean isEmpty();
}
