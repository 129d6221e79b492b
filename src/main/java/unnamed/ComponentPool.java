/*
 * Pool of transparent blank JComponents reused across passes. reset rewinds the cursor, and each
 * acquire hands out the next pooled component, creating a new one when the list is exhausted.
 * Entries are held by soft references, so the garbage collector may reclaim idle components.
 */
package unnamed;

import java.awt.Component;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import javax.swing.JComponent;

public class ComponentPool
{
	private ArrayList pool;
	/**
	 * Number of components handed out since the last reset; it never exceeds pool.size().
	 */
	private int nextIndex;

	public ComponentPool()
	{
		pool = new ArrayList(10);
		nextIndex = 0;

		for(int i = 0; i < 1; ++i)
		{
			pool.add(new SoftReference(createComponent()));
		}
	}

	public void reset()
	{
		nextIndex = 0;
	}

	// Hands out pooled components in order; entries cleared by the garbage collector are replaced.
	public Component acquire()
	{
		JComponent component;
		if(nextIndex == pool.size())
		{
			component = createComponent();
			pool.add(new SoftReference(component));
		} else
		{
			component = (JComponent) ((SoftReference) pool.get(nextIndex)).get();
			if(component == null)
			{
				component = createComponent();
				pool.set(nextIndex, new SoftReference(component));
			}
		}

		++nextIndex;
		// Set on every hand-out, so reused components are also transparent.
		component.setOpaque(false);
		return component;
	}

	private JComponent createComponent()
	{
		return new JComponent()
		{
		};
	}
}
