/*
 * The program's main window: a frame that DemoFrame fills with its panel and menu bar. Holds the
 * demo-mode flag that the start sets, the start itself, and the About box.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class RootWindow extends JFrame {
	private static boolean demoMode;

	public RootWindow() {
		super("Docking Windows Demo");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	public static boolean isDemoMode() {
		return demoMode;
	}

	/**
	 * Shows the logo, the program name and the Java and system lines in a shadowed box with an OK
	 * button. With overlay set the box sits on this frame's glass pane, and OK restores the pane;
	 * otherwise it is a modal dialog over the frame.
	 */
	public void showAboutDialog(boolean overlay) {
		JPanel text = new JPanel(new GridLayout(0, 1, 0, 2));
		text.setOpaque(false);
		text.add(new JLabel(getTitle()));
		text.add(new JLabel("Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + ")"));
		text.add(new JLabel(OperatingSystem.detect() + ": " + System.getProperty("os.name") + " " + System.getProperty("os.version")));
		JPanel content = new JPanel(new BorderLayout(0, 10));
		content.setOpaque(false);
		content.setBorder(new EmptyBorder(5, 5, 5, 5));
		content.add(new JLabel(Icons.LOGO), BorderLayout.NORTH);
		content.add(text, BorderLayout.CENTER);
		ButtonDialogs.showButtonDialog(this, content, new AbstractButton[] {new JButton("OK")}, 360, 220, overlay, Icons.SHADOW, 4, 80);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				demoMode = true;
				RootWindow window = new RootWindow();
				// setActive(true) installs the demo's panel and menu bar; setActive(false) is never
				// called before the frame is shown, since it draws on the frame.
				new DemoFrame(window).setActive(true);
				window.pack();
				window.setLocationRelativeTo(null);
				window.setVisible(true);
			}
		});
	}
}
