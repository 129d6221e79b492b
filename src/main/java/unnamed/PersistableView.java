/*
 * Marker interface extending Counted without adding methods.
 */
package unnamed;

public interface PersistableView extends Counted
{
}
