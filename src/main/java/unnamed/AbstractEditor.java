/*
 * Base of the property value editors. The host shows getEditorComponent, writes the value with
 * setValue and reads it with getValue. Subclasses call notifyChanged on every edit, which tells
 * each registered listener.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;

public abstract class AbstractEditor
{
	private ArrayList listeners = new ArrayList();

	public abstract void setValue(Object value);

	public abstract Object getValue();

	public abstract JComponent getEditorComponent();

	public void addChangeListener(javax.swing.event.ChangeListener l)
	{
		listeners.add(l);
	}

	protected void notifyChanged()
	{
		ChangeEvent event = new ChangeEvent(this);
		Object[] all = listeners.toArray();
		for (int i = 0; i < all.length; i++)
			((javax.swing.event.ChangeListener) all[i]).stateChanged(event);
	}
}
