/*
 * Queue of deferred work. begin and end mark a batch and nest; work submitted while a batch is
 * open runs, in order, when the outermost batch ends, and runs at once otherwise.
 */
package unnamed;

import java.util.ArrayList;

public final class BatchScheduler
{
	private static final BatchScheduler instance = new BatchScheduler();

	private final ArrayList queue = new ArrayList();
	private int depth;

	private BatchScheduler()
	{
	}

	public static BatchScheduler current()
	{
		return instance;
	}

	public void begin()
	{
		depth++;
	}

	public void end()
	{
		if(--depth > 0)
			return;
		depth = 0;
		while(queue.size() > 0)
			((Runnable)queue.remove(0)).run();
	}

	public static void submit(Runnable work)
	{
		if(instance.depth > 0)
			instance.queue.add(work);
		else
			work.run();
	}
}
