/*
 * Marks an object whose changes can be watched; ChangeableItem joins it with Describable.
 */
package unnamed;

public interface Observable
{
}
