/*
 * A settings node: values keyed by property definition, with an inherited parent node and links
 * that let a key read another node's key while this node has no value of its own. Setting a value
 * sends the change map {node -> {key -> ChangeValue}} to the map handlers and the ChangeValue's
 * halves to the listeners of that key. A node stored as a value passes its change maps on to the
 * handlers of the nodes that hold it. The own values can be written to an object stream and read
 * back by key name.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DockState implements DockNode, ValueAccessor
{
	private final ContainerNode group;
	private DockState parent;
	private final HashMap values = new HashMap();
	/**
	 * key -> {source node, source key}.
	 */
	private HashMap links;
	private ArrayList handlers;
	private ArrayList treeListeners;
	/**
	 * Entries {key, ModelListener2}.
	 */
	private ArrayList propertyListeners;
	private MapListener forwarder;
	private boolean visible = true;
	private boolean firing;

	public DockState(ContainerNode group)
	{
		this.group = group;
	}

	/**
	 * A node with the same group, parent, own values and links as source.
	 */
	public DockState(DockState source)
	{
		this(source.group);
		parent = source.parent;
		copyOwn(source, false);
	}

	/**
	 * The own value, else the linked value, else the parent's.
	 */
	public Object getValue(Object key)
	{
		if(values.containsKey(key))
			return values.get(key);
		if(links != null && links.containsKey(key))
		{
			Object[] link = (Object[])links.get(key);
			DockState source = (DockState)link[0];
			Object value = link[1] instanceof DelegatedProperty
					? source.read((DelegatedProperty)link[1], source) : source.getValue(link[1]);
			if(value != null)
				return value;
		}
		return parent == null ? null : parent.getValue(key);
	}

	/**
	 * Sets the own value; null removes it, so the inherited value shows again.
	 */
	public void setValue(Object key, Object value)
	{
		Object old = getValue(key);
		putOwn(key, value);
		fireIfChanged(key, old);
	}

	public DockState getProperty(PropertyAccessor key)
	{
		Object value = getValue(key);
		return value instanceof DockState ? (DockState)value : null;
	}

	/**
	 * Name -> key of every key this node or its parents hold or link.
	 */
	public Map getPropertyMap()
	{
		Map map = parent == null ? new HashMap() : parent.getPropertyMap();
		addNames(map, values.keySet().iterator());
		if(links != null)
			addNames(map, links.keySet().iterator());
		return map;
	}

	private static void addNames(Map map, Iterator keys)
	{
		while(keys.hasNext())
		{
			Object key = keys.next();
			if(key instanceof PropertyAccessor)
				map.put(((PropertyAccessor)key).getName(), key);
		}
	}

	/**
	 * key reads sourceKey of source while this node has no value of its own.
	 */
	public void link(PropertyAccessor key, DockState source, PropertyAccessor sourceKey)
	{
		Object old = getValue(key);
		if(links == null)
			links = new HashMap();
		links.put(key, new Object[] {source, sourceKey});
		fireIfChanged(key, old);
	}

	/**
	 * true drops all own values in one change event.
	 */
	public void setReset(boolean reset)
	{
		if(!reset || values.isEmpty())
			return;
		ArrayList keys = new ArrayList(values.keySet());
		Object[] old = new Object[keys.size()];
		for(int i = 0; i < old.length; i++)
			old[i] = getValue(keys.get(i));
		for(int i = 0; i < old.length; i++)
			putOwn(keys.get(i), null);
		ChangeSet set = new ChangeSet();
		for(int i = 0; i < old.length; i++)
		{
			Object now = getValue(keys.get(i));
			if(!Comparisons.equal(old[i], now))
			{
				set.put(keys.get(i), new ChangeValue(old[i], now));
				firePropertyChanged(keys.get(i), old[i], now);
			}
		}
		if(!set.isEmpty())
			fireMapChanged(changeMap(set));
	}

	/**
	 * A new node with the same group and parent; withValues copies the own values and links, and
	 * deep copies the nodes held as values too.
	 */
	public DockState copy(boolean withValues, boolean deep)
	{
		DockState copy = new DockState(group);
		copy.parent = parent;
		if(withValues)
			copy.copyOwn(this, deep);
		return copy;
	}

	/**
	 * Takes over the own values and links of source; deep copies the nodes held as values.
	 */
	private void copyOwn(DockState source, boolean deep)
	{
		for(Iterator i = source.values.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();
			Object value = e.getValue();
			if(deep && value instanceof DockState)
				value = ((DockState)value).copy(true, true);
			putOwn(e.getKey(), value);
		}
		if(source.links != null)
			links = new HashMap(source.links);
	}

	/**
	 * Inherits from neu instead of old when old is this node's parent.
	 */
	public void replaceParent(DockNode old, DockNode neu)
	{
		if(parent == old)
			parent = (DockState)neu;
	}

	private void putOwn(Object key, Object value)
	{
		Object previous = value == null ? values.remove(key) : values.put(key, value);
		if(previous != value)
		{
			if(previous instanceof DockState && !values.containsValue(previous))
				((DockState)previous).removeHandler(getForwarder());
			if(value instanceof DockState && value != this && value != previous)
				((DockState)value).addHandler(getForwarder());
		}
	}

	private MapListener getForwarder()
	{
		if(forwarder == null)
			forwarder = new Forwarder();
		return forwarder;
	}

	private void fireIfChanged(Object key, Object old)
	{
		Object now = getValue(key);
		if(Comparisons.equal(old, now))
			return;
		ChangeSet set = new ChangeSet();
		set.put(key, new ChangeValue(old, now));
		firePropertyChanged(key, old, now);
		fireMapChanged(changeMap(set));
	}

	private Map changeMap(ChangeSet set)
	{
		HashMap changes = new HashMap();
		changes.put(this, set);
		return changes;
	}

	/**
	 * Hands the change map to every map handler; a change map that comes back round while it is
	 * being handed out is dropped.
	 */
	public void fireMapChanged(Map changes)
	{
		if(firing || handlers == null)
			return;
		firing = true;
		try
		{
			Object[] list = handlers.toArray();
			for(int i = 0; i < list.length; i++)
				((MapListener)list[i]).onChange(changes);
		}
		finally
		{
			firing = false;
		}
	}

	private void firePropertyChanged(Object key, Object old, Object now)
	{
		if(propertyListeners == null || !(key instanceof PropertyAccessor))
			return;
		Object[] list = propertyListeners.toArray();
		for(int i = 0; i < list.length; i++)
		{
			Object[] entry = (Object[])list[i];
			if(entry[0] == key)
				((ModelListener2)entry[1]).onEvent((PropertyAccessor)key, this, old, now);
		}
	}

	/**
	 * Tells the tree listeners that this node or what it stands for has changed.
	 */
	public void fireTreeChanged(Map changes)
	{
		if(treeListeners == null)
			return;
		Object[] list = treeListeners.toArray();
		for(int i = 0; i < list.length; i++)
			((ModelListener)list[i]).onEvent(this, changes);
	}

	// ValueAccessor: the definitions built with Accessors.DEFAULT read and write this node.

	public Object read(DelegatedProperty property, Object target)
	{
		return getValue(property);
	}

	public void write(DelegatedProperty property, Object target, Object value)
	{
		setValue(property, value);
	}

	public void resetValue(DelegatedProperty property, Object target)
	{
		setValue(property, null);
	}

	public boolean isEditable(DelegatedProperty property, Object target)
	{
		return true;
	}

	public boolean isDefault(DelegatedProperty property, Object target)
	{
		return true;
	}

	// DockNode

	public void addListener(ModelListener listener)
	{
		if(treeListeners == null)
			treeListeners = new ArrayList(2);
		treeListeners.add(listener);
	}

	public void removeListener(ModelListener listener)
	{
		if(treeListeners != null)
			treeListeners.remove(listener);
	}

	public void addHandler(MapListener listener)
	{
		if(handlers == null)
			handlers = new ArrayList(2);
		handlers.add(listener);
	}

	public void removeHandler(MapListener listener)
	{
		if(handlers != null)
			handlers.remove(listener);
	}

	public void attach(PropertyAccessor container, ModelListener2 listener)
	{
		if(propertyListeners == null)
			propertyListeners = new ArrayList(2);
		propertyListeners.add(new Object[] {container, listener});
	}

	public void detach(PropertyAccessor container, ModelListener2 listener)
	{
		if(propertyListeners != null)
			for(int i = 0; i < propertyListeners.size(); i++)
			{
				Object[] entry = (Object[])propertyListeners.get(i);
				if(entry[0] == container && entry[1] == listener)
				{
					propertyListeners.remove(i);
					return;
				}
			}
	}

	/**
	 * The child inherits from this node.
	 */
	public void addChild(DockNode child)
	{
		((DockState)child).parent = this;
		fireTreeChanged(new HashMap());
	}

	public DockState getParent()
	{
		return parent;
	}

	public boolean isChildOf(DockNode node)
	{
		for(DockState p = parent; p != null; p = p.parent)
			if(p == node)
				return true;
		return false;
	}

	/**
	 * A node keeps no list of the nodes that inherit from it: it has no children to swap and no
	 * first child.
	 */
	public boolean swapChildren(DockNode child1, DockNode child2)
	{
		return false;
	}

	public DockNode getFirstChild()
	{
		return null;
	}

	/**
	 * Puts replacement under method in the node held under replaceContainer (this node when that
	 * is null) and returns the value it replaced.
	 */
	public Object replace(PropertyAccessor method, DockNode replacement, PropertyAccessor replaceContainer)
			throws LayoutException
	{
		DockState target = replaceContainer == null ? this : getProperty(replaceContainer);
		if(target == null)
			throw new LayoutException("No node under " + replaceContainer.getName());
		Object old = target.getValue(method);
		target.setValue(method, replacement);
		return old;
	}

	public Object find(PropertyAccessor key) throws AccessException
	{
		return getValue(key);
	}

	public boolean isVisible(boolean recursive)
	{
		return visible && (!recursive || parent == null || parent.isVisible(true));
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public DockNode withFlags(boolean withValues, boolean deep)
	{
		return copy(withValues, deep);
	}

	/**
	 * Writes the own values: their count, then each key's name and value. A value is written as
	 * the int 0 and the object when it is serializable, or with recursive as the int 1 and the
	 * node when it is a node; other values are left out.
	 */
	public void writeState(ObjectOutputStream out, boolean recursive) throws IOException
	{
		ArrayList entries = new ArrayList();
		for(Iterator i = values.entrySet().iterator(); i.hasNext(); )
		{
			Map.Entry e = (Map.Entry)i.next();
			if(!(e.getKey() instanceof PropertyAccessor))
				continue;
			if(e.getValue() instanceof DockState ? recursive : new ObjectWrapper(e.getValue()).isSerializable())
				entries.add(e);
		}
		out.writeInt(entries.size());
		for(int i = 0; i < entries.size(); i++)
		{
			Map.Entry e = (Map.Entry)entries.get(i);
			out.writeUTF(((PropertyAccessor)e.getKey()).getName());
			if(e.getValue() instanceof DockState)
			{
				out.writeInt(1);
				((DockState)e.getValue()).writeState(out, true);
			}
			else
				new ObjectWrapper(e.getValue()).writeObject(out);
		}
	}

	/**
	 * Reads what writeState wrote and sets each value under the key of that name; values of names
	 * this node does not know are read past.
	 */
	public void readState(ObjectInputStream in) throws IOException
	{
		Map keys = getPropertyMap();
		int count = in.readInt();
		for(int i = 0; i < count; i++)
		{
			Object key = keys.get(in.readUTF());
			if(in.readInt() == 1)
			{
				DockState node = key == null ? null : getProperty((PropertyAccessor)key);
				if(node != null)
					node.readState(in);
				else
					skip(in);
			}
			else
			{
				Persistable value = ObjectWrapper.readObject(in);
				if(key != null)
					setValue(key, value.getValue(this));
			}
		}
	}

	/**
	 * Reads past one state that writeState wrote.
	 */
	public static void skip(ObjectInputStream in) throws IOException
	{
		int count = in.readInt();
		for(int i = 0; i < count; i++)
		{
			in.readUTF();
			if(in.readInt() == 1)
				skip(in);
			else
				ObjectWrapper.skipObject(in);
		}
	}

	/**
	 * Hands the change maps of a node held as a value on to this node's handlers.
	 */
	private class Forwarder implements MapListener
	{
		public void onChange(Map changes)
		{
			fireMapChanged(changes);
		}
	}
}
