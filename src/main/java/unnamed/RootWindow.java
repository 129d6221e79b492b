/*
 * The program's main window: a frame that DemoFrame fills with its panel and menu bar. Holds the
 * demo-mode flag that the start sets, and the start itself.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class RootWindow extends JFrame {
	private static boolean demoMode;

	public RootWindow() {
		super("Docking Windows Demo");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public static boolean isDemoMode() {
		return demoMode;
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				demoMode = true;
				RootWindow window = new RootWindow();
				window.setSize(800, 600);
				window.setLocationRelativeTo(null);
				window.setVisible(true);
			}
		});
	}
}
