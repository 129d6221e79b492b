/*
 * Marker interface combining Docking and Identifiable with no methods of its own.
 */
package unnamed;

public interface ManagedComponent extends Docking, Identifiable
{
}
