/*
 * Builds the "Tools" menu of the demo. Its "Memory Monitor" item shows a memory monitor in a
 * shadowed box over the frame, with a Close button that removes the box again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class ToolItemFactory {
	private ToolItemFactory() {
	}

	/**
	 * gcVisible shows the monitor's garbage-collect button.
	 */
	public static JMenuItem createToolItem(final RootWindow frame, final boolean gcVisible) {
		JMenu menu = new JMenu("Tools");
		menu.add(MenuFactory.createMenuItem("Memory Monitor", new ActionListener() {
			// One monitor, made on first use and shown again later; its refresh timer runs while
			// it is shown.
			private MemoryMonitorPanel monitor;

			public void actionPerformed(ActionEvent event) {
				if(monitor == null)
					monitor = new MemoryMonitorPanel("Memory", gcVisible);
				ButtonDialogs.showButtonDialog(frame, monitor, new AbstractButton[] {new JButton("Close")}, 300, 110, true, Icons.SHADOW, 4, 80);
			}
		}));
		return menu;
	}
}
