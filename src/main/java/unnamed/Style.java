/*
 * Marker interface for style values that a look and feel or a theme hands to a style set.
 */
package unnamed;

public interface Style {
}
