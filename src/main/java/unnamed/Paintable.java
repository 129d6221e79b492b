/*
 * Marker for views.
 */
package unnamed;

public interface Paintable
{
}
