/*
 * Keeps listener registrations on DockNode objects without holding the listeners strongly. Each
 * registration is a TargetRef subclass that weakly references the listener and strongly references
 * the node. It attaches itself to the node and forwards node events to the listener while the
 * listener is still reachable. Registrations are grouped per listener in WeakHashMaps. When a
 * listener is collected, its refs are enqueued and a daemon thread detaches them from their nodes
 * on the event dispatch thread.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

public class ListenerRegistry
{
  private ListenerRegistry()
  {
  }

  /**
   * Adding the same listener and node twice creates two separate registrations.
   */
  static private void addEntry(WeakHashMap map, Object key, Object entry)
  {
    ArrayList list = (ArrayList)map.get(key);

    if (list == null)
    {
      list = new ArrayList(2);
      map.put(key, list);
    }

    list.add(entry);
  }

  /**
   * Removes only the first registration for the node, detaching it from the node, and drops the
   * map key once the listener has none left.
   */
  static private void removeEntry(WeakHashMap map, Object key, DockNode node)
  {
    ArrayList list = (ArrayList)map.get(key);

    if (list != null)
    {
      for (int n = 0; n < list.size(); n++)
      {
        TargetRef entry = (TargetRef)list.get(n);

        if (entry.getTarget() == node)
        {
          entry.clearTarget();
          list.remove(n);

          if (list.size() == 0)
          {
            map.remove(key);
          }

          break;
        }
      }
    }
  }

  /**
   * Like removeEntry, but a registration matches only when both the node and the property it was
   * attached with are the same objects.
   */
  static private void removePropertyEntry(
      WeakHashMap map,
      Object key,
      DockNode node,
      PropertyAccessor property)
  {
    ArrayList list = (ArrayList)map.get(key);

    if (list != null)
    {
      for (int n = 0; n < list.size(); n++)
      {
        PropertyListenerRef entry = (PropertyListenerRef)list.get(n);

        if ((entry.getTarget() == node) && (entry.getProperty() == property))
        {
          entry.clearTarget();
          list.remove(n);

          if (list.size() == 0)
          {
            map.remove(key);
          }

          break;
        }
      }
    }
  }

  static public void addTreeListener(
      DockNode node,
      ModelListener listener)
  {
    // The ref attaches itself to the node in its constructor, so forwarding starts with this
    // call.
    TreeListenerRef lr = new TreeListenerRef(listener, staleRefs, node);

    addEntry(treeListeners, listener, lr);
  }

  static public void addPropertyListener(
      DockNode node,
      PropertyAccessor property,
      PropertyListener listener)
  {
    PropertyListenerRef mlr = new PropertyListenerRef(listener, staleRefs, node, property);

    addEntry(propertyListeners, listener, mlr);
  }

  static public void addMapListener(DockNode node, MapListener listener)
  {
    MapListenerRef mlr = new MapListenerRef(listener, staleRefs, node);

    addEntry(mapListeners, listener, mlr);
  }

  static public void removePropertyListener(
      DockNode node,
      PropertyAccessor property,
      PropertyListener listener)
  {
    removePropertyEntry(propertyListeners, listener, node, property);
  }

  static public void removeMapListener(DockNode node, MapListener listener)
  {
    removeEntry(mapListeners, listener, node);
  }

  static private class TreeListenerRef extends TargetRef implements ModelListener
  {
    public TreeListenerRef(
        ModelListener listener,
        ReferenceQueue queue,
        DockNode node)
    {
      super(listener, queue, node);

      node.addListener(this);
    }

    public void clearTarget()
    {
      // Detaches from the node before dropping it, since getTarget() returns null afterwards.
      getTarget().removeListener(this);

      super.clearTarget();
    }

    public void onEvent(DockNode node, Map payload)
    {
      // Forwards only while the listener is reachable; after it is collected, events are ignored
      // until the ref is detached.
      ModelListener listener = (ModelListener)get();

      if (listener != null)
      {
        listener.onEvent(node, payload);
      }
    }
  }

  static private class PropertyListenerRef extends TargetRef implements PropertyListener
  {
    public PropertyListenerRef(
        PropertyListener listener,
        ReferenceQueue queue,
        DockNode node,
        PropertyAccessor property)
    {
      super(listener, queue, node);

      this.property = property;

      node.attach(property, this);
    }

    public PropertyAccessor getProperty()
    {
      return property;
    }

    public void clearTarget()
    {
      getTarget().detach(property, this);

      super.clearTarget();
    }

    public void onEvent(
        PropertyAccessor property,
        Object key,
        Object previousValue,
        Object newValue)
    {
      PropertyListener ml = (PropertyListener)get();

      if (ml != null)
      {
        ml.onEvent(property, key, previousValue, newValue);
      }
    }

    private PropertyAccessor property;
  }

  static private class MapListenerRef extends TargetRef implements MapListener
  {
    public MapListenerRef(MapListener listener, ReferenceQueue queue, DockNode node)
    {
      super(listener, queue, node);

      node.addHandler(this);
    }

    public void clearTarget()
    {
      getTarget().removeHandler(this);

      super.clearTarget();
    }

    public void onChange(Map eventArgs)
    {
      MapListener listener = (MapListener)get();

      if (listener != null)
      {
        listener.onChange(eventArgs);
      }
    }
  }

  static private WeakHashMap treeListeners = new WeakHashMap();
  static private WeakHashMap propertyListeners = new WeakHashMap();
  static private WeakHashMap mapListeners = new WeakHashMap();
  static private ReferenceQueue staleRefs = new ReferenceQueue();
  /**
   * Ref being processed, handed from the cleanup thread to the event dispatch thread.
   */
  static private TargetRef pendingRef;

  static private Runnable dequeueTask = new Runnable()
  {
    public void run()
    {
      // Clears the handed-over ref, then drains any others already queued without blocking; poll
      // returns null on an empty queue, which ends the loop.
      while (pendingRef != null)
      {
        pendingRef.clearTarget();
        pendingRef = (TargetRef)staleRefs.poll();
      }
    }
  };

  // Detaches references whose listeners were collected, on the event dispatch thread.
  static
  {
    Thread t = new Thread(
        new Runnable()
        {
          public void run()
          {
            for (;;)
            {
              try
              {
                // Blocks until a collected listener's ref is enqueued. invokeAndWait then holds
                // this thread until the dispatch thread has cleared it, so pendingRef is not
                // overwritten while in use.
                pendingRef = (TargetRef)staleRefs.remove();

                SwingUtilities.invokeAndWait(dequeueTask);
              }
              catch (InterruptedException e)
              {
                // The thread ends on interruption, or when the cleanup task throws.
                return;
              }
              catch (InvocationTargetException e)
              {
                return;
              }
            }
          }
        });

    // Daemon, so it does not keep the JVM running.
    t.setDaemon(true);
    t.start();
  }
}
