/*
 * Buffers node events in an EventQueue of limited size, which forwards them to the delegate
 * listener. Removals of drag items also schedule a later check on the Swing event thread. If the
 * item has by then landed on a different panel, the item is added back to the queue.
 */
package unnamed;

import javax.swing.SwingUtilities;

public class BufferedEventSink implements NodeListener
{
	private EventQueue dispatcher;
	private NodeListener delegate;
	
	public BufferedEventSink(int maxEventCount, NodeListener delegate)
	{
		this.delegate = delegate;
		dispatcher = new EventQueue(new NodeListener()
		{
			public void onAdded(Event e)
			{
				// Calls getDelegate() on every event, so the queue always forwards to the sink's
				// delegate field.
				getDelegate().onAdded(e);
			}
			
			public void onRemoved(Event e)
			{
				getDelegate().onRemoved(e);
			}
		}, maxEventCount);
	}
	
	public NodeListener getDelegate()
	{
		return delegate;
	}
	
	public void onAdded(Event e)
	{
		dispatcher.add(e);
	}
	
	public void onRemoved(Event e)
	{
		// The source must be a DragItem, or the cast fails; its panel is recorded before the
		// removal is queued.
		final DragItem item = (DragItem)e.getItem();
		final TabbedPanel origin = item.getTabbedPanel();
		dispatcher.remove(e);

		// if the item has meanwhile moved to another panel, add it again
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				// Runs after pending Swing events, so a move done in the meantime shows up as a
				// changed panel.
				if (item.getTabbedPanel() != origin)
				{
					dispatcher.add(item);
				}
			}
		});

	}
}
