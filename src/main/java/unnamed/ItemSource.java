/*
 * Combines ItemBaseSource and ItemProvider into one type without adding members.
 */
package unnamed;

public interface ItemSource extends ItemBaseSource, ItemProvider 
{
}
