/*
 * Marks an object that can be described; ChangeableItem joins it with Observable.
 */
package unnamed;

public interface Describable
{
}
