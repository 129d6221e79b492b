/*
 * Combines a layout model with an item collection and adds indexed item access.
 */
package unnamed;

public interface ItemProvider extends LayoutModel {
	Item getItem(int i);
}
