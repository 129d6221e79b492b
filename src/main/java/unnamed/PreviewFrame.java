/*
 * Builds an undisplayed JFrame that holds one PreviewPanel per Orientation value, all stacked at
 * the same 600x600 bounds in a panel with no layout manager. Each update or reload announced by
 * UpdateNotifier is bracketed by callback.start() before it and, after it, a UI-tree refresh
 * followed by callback.stop(); apply runs the same bracket on demand. close unregisters the
 * listener and disposes the frame.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PreviewFrame {
  private Toggleable callback;
  private JFrame frame;
  private PreviewPanel[] panels;

  public PreviewFrame(Toggleable callback) {
    this.callback = callback;
    // Field initializers run before the constructor body, so listener is already set when it is
    // registered here.
    UpdateNotifier.getInstance().addListener(listener);
    Orientation[] orientations = Orientation.values();

    panels = new PreviewPanel[orientations.length];
    JPanel content = new JPanel(null);
    for (int i = 0; i < orientations.length; i++) {
      panels[i] = new PreviewPanel(orientations[i]);
      content.add(panels[i]);
      panels[i].setBounds(0, 0, 600, 600);
    }

    frame = new JFrame();
    frame.getContentPane().add(content, BorderLayout.CENTER);
    frame.pack();
  }

  public void close() {
    if (frame != null) {
      UpdateNotifier.getInstance().removeListener(listener);
      frame.removeAll();
      frame.dispose();
      frame = null;
    }
  }

  public PreviewPanel panelFor(Orientation orientation) {
    // Linear search by orientation; returns null when no panel matches.
    for (int i = 0; i < panels.length; i++)
      if (panels[i].getOrientation() == orientation)
        return panels[i];
    return null;
  }

  public void apply() {
    callback.start();
    refreshUi();
  }

  private void refreshUi() {
    SwingUtilities.updateComponentTreeUI(frame);
    // stop always follows the refresh, pairing with the start issued before the update.
    callback.stop();
  }

  private UpdateListener listener = new UpdateListener() {
    public void afterUpdate() {
      refreshUi();
    }

    public void beforeUpdate() {
      callback.start();
    }

    public void afterReload() {
      refreshUi();
    }

    public void beforeReload() {
      callback.start();
    }
  };
}
