/*
 * A floating window: one docking window (views get a tab window) shown in a dialog of its own,
 * outside the root it belongs to. Closing the dialog docks its views back. Once it holds no window
 * the dialog goes away and the floating window leaves its root.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class DropTarget extends LayoutComponent
{
	private static final long serialVersionUID = 1L;

	private LayoutComponent content;
	private LayoutComponent active;
	private JDialog dialog;

	public DropTarget()
	{
		super(new TabWindowNode());
	}

	public boolean isFloating()
	{
		return true;
	}

	public boolean isSelectedChild()
	{
		return true;
	}

	public int getChildCount()
	{
		return content == null ? 0 : 1;
	}

	public LayoutComponent getChild(int index)
	{
		if(index != 0 || content == null)
			throw new IndexOutOfBoundsException("Index: " + index);
		return content;
	}

	/**
	 * Takes c out of where it was and shows it here; its listeners hear that it was undocked.
	 */
	public void setContent(LayoutComponent c)
	{
		SavedState state = c.captureState();
		LayoutComponent wrapped = c.wrapIfNeeded(this);
		wrapped.removeFromParent();
		content = wrapped;
		showContent();
		adoptChild(wrapped);
		c.restoreState(state);
	}

	/**
	 * The maximized window, or null.
	 */
	public LayoutComponent getActiveComponent()
	{
		return active;
	}

	public void setActiveComponent(LayoutComponent c)
	{
		if(c == active)
			return;
		LayoutComponent previous = active;
		active = c;
		DragSupport.tellTabWindows(previous, c);
		showContent();
		DragSupport.fireMaximizedChanged(previous, c);
	}

	private void showContent()
	{
		LayoutComponent shown = active != null ? active : content;
		if(getComponentCount() != 1 || getComponent(0) != shown)
			setView(shown);
	}

	/**
	 * Shows the dialog with its top left corner at the screen point.
	 */
	public void open(Point screen, Dimension size)
	{
		if(GraphicsEnvironment.isHeadless())
			return;
		Window owner = getRootView() == null ? null : SwingUtilities.getWindowAncestor(getRootView());
		dialog = new JDialog(owner, getDisplayName());
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				if(content != null)
					content.performDock();
			}
		});
		dialog.getContentPane().add(this);
		if(size.width > 0 && size.height > 0)
			setPreferredSize(size);
		dialog.pack();
		dialog.setLocation(screen);
		dialog.setVisible(true);
	}

	public void onTreeChanged()
	{
		if(content != null)
			return;
		if(dialog != null)
		{
			dialog.dispose();
			dialog = null;
		}
		removeFromParent();
	}

	public void swapChild(LayoutComponent oldChild, LayoutComponent newChild)
	{
		if(oldChild == content)
		{
			content = newChild;
			showContent();
		}
	}

	public void doRemoveChild(LayoutComponent child)
	{
		if(child == content)
		{
			content = null;
			showContent();
		}
	}

	public Icon createIcon()
	{
		return content == null ? null : content.createIcon();
	}

	public void onChildRestored(LayoutComponent component)
	{
		showContent();
	}
}
