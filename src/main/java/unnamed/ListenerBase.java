/*
 * Keeps the change listeners of an observable map and is the ChangeSource they register with.
 * activate runs when the first listener is added and deactivate when the last one is removed.
 * The list is changed under this object's lock; dispatch works over a copy of it.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ListenerBase implements ChangeSource
{
	private ArrayList listeners = new ArrayList();

	public abstract void activate();

	public abstract void deactivate();

	public void addListener(ChangeListener listener)
	{
		boolean first;
		synchronized (this)
		{
			listeners.add(listener);
			first = listeners.size() == 1;
		}
		if (first)
			activate();
	}

	public void removeListener(ChangeListener listener)
	{
		boolean last;
		synchronized (this)
		{
			last = listeners.remove(listener) && listeners.isEmpty();
		}
		if (last)
			deactivate();
	}

	public synchronized boolean isActive()
	{
		return !listeners.isEmpty();
	}

	public ChangeSource getModel()
	{
		return this;
	}

	/**
	 * Hands the change map to every listener registered when the call starts.
	 */
	public void dispatch(ValueConverter changes)
	{
		Object[] all;
		synchronized (this)
		{
			all = listeners.toArray();
		}
		for (int i = 0; i < all.length; i++)
			((ChangeListener)all[i]).onChange(getModel(), changes);
	}

	public synchronized void selectionChanged(int type)
	{
	}

	public synchronized void dataChanged(DataEvent e)
	{
	}
}
