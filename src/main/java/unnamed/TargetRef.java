/*
 * Weak reference to a listener that also holds the node it is registered on strongly, until
 * clearTarget drops it.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class TargetRef extends WeakReference
{
  private DockNode target;

  public TargetRef(Object listener, ReferenceQueue queue, DockNode node)
  {
    super(listener, queue);

    target = node;
  }

  public DockNode getTarget()
  {
    return target;
  }

  public void clearTarget()
  {
    this.target = null;
  }
}
