/*
 * Marks an element of the item lists and the object a Filter is asked about.
 */
package unnamed;

public interface Item
{
}
