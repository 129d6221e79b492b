/*
 * Marker interface combining Restorable and Serializable2 without declaring its own methods.
 */
package unnamed;

public interface DockableComponent extends Restorable, Serializable2
{
}
