/*
 * Marker interface: a StateHolder subtype that declares no members of its own.
 */
package unnamed;

public interface Decoration extends StateHolder {
}
