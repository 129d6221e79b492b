/*
 * Marks an element of ItemList.
 */
package unnamed;

public interface ListItem
{
}
