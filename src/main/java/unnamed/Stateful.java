/*
 * Marker interface: a Selectable subtype that declares no members of its own.
 */
package unnamed;

public interface Stateful extends Selectable {
}
