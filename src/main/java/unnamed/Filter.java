/*
 * Decides for one item whether it is accepted.
 */
package unnamed;

public interface Filter
{
	boolean accept(Item item);
}
