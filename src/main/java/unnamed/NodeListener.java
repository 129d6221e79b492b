/*
 * Receives an Event when a node is added and when one is removed.
 */
package unnamed;

public interface NodeListener
{
  public void onAdded(Event e);
  public void onRemoved(Event e);
}
