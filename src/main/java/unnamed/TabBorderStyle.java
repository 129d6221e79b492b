/*
 * Marker interface that places tab border styles under Style.
 */
package unnamed;

public interface TabBorderStyle extends Style {
}
