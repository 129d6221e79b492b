/*
 * Combines Describable and Observable into one type and adds no members of its own.
 */
package unnamed;

public interface ChangeableItem extends Describable, Observable
{
}
