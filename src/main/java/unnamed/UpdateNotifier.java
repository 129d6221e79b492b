/*
 * Singleton that changes or reloads the look and feel and tells its UpdateListeners: before and
 * after a change, and before and after a reload. After either one it refreshes the component tree
 * of every frame. Listeners are told in the order they were added, on a copy of the list.
 */
package unnamed;

import java.awt.Frame;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class UpdateNotifier {
	private static final UpdateNotifier INSTANCE = new UpdateNotifier();
	private static final int BEFORE_UPDATE = 0;
	private static final int AFTER_UPDATE = 1;
	private static final int BEFORE_RELOAD = 2;
	private static final int AFTER_RELOAD = 3;

	private ArrayList listeners = new ArrayList();

	private UpdateNotifier() {
	}

	public static UpdateNotifier getInstance() {
		return INSTANCE;
	}

	// A listener that is already registered is not added a second time.
	public void addListener(UpdateListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(UpdateListener listener) {
		listeners.remove(listener);
	}

	public void setLookAndFeel(String className) {
		fire(BEFORE_UPDATE);
		try {
			install(className);
		} finally {
			fire(AFTER_UPDATE);
		}
	}

	// Installs the current look and feel again, so its defaults are read anew.
	public void reload() {
		fire(BEFORE_RELOAD);
		try {
			install(UIManager.getLookAndFeel().getClass().getName());
		} finally {
			fire(AFTER_RELOAD);
		}
	}

	private void install(String className) {
		try {
			UIManager.setLookAndFeel(className);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot install look and feel " + className, e);
		}
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			SwingUtilities.updateComponentTreeUI(frames[i]);
	}

	private void fire(int event) {
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++) {
			UpdateListener listener = (UpdateListener) copy[i];
			if (event == BEFORE_UPDATE)
				listener.beforeUpdate();
			else if (event == AFTER_UPDATE)
				listener.afterUpdate();
			else if (event == BEFORE_RELOAD)
				listener.beforeReload();
			else
				listener.afterReload();
		}
	}
}
