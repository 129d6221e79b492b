/*
 * Title bar of a view: a caption label that takes the free width, followed by a row of components
 * (extras and buttons) each with its own insets. Mouse events on the bar go to the view: presses
 * and clicks to its click handlers, the popup trigger to its context menu, and a left-button drag
 * that reaches the bar's mouse listener starts a docking drag of the view while its root is
 * enabled.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class ToolbarBase extends JPanel {
	private final Editable view;
	private final JLabel label = new JLabel();
	private JComponent[] arranged;
	private MouseEvent pressEvent;
	private DragHandler drag;

	public ToolbarBase(Editable view) {
		super(new GridBagLayout());
		this.view = view;
		add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		MouseInputAdapter mouse = new MouseInputAdapter() {
			public void mousePressed(MouseEvent e) {
				pressEvent = e;
				forward(e);
			}

			public void mouseReleased(MouseEvent e) {
				if (drag != null) {
					drag.release(e);
					drag = null;
				}
				forward(e);
			}

			public void mouseClicked(MouseEvent e) {
				forward(e);
			}

			public void mouseDragged(MouseEvent e) {
				dragView(e);
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	public JLabel getLabel() {
		return label;
	}

	/**
	 * The components of the last arrange call, null slots included; null before the first one.
	 */
	public JComponent[] getArrangedComponents() {
		return arranged;
	}

	/**
	 * Puts the components in a row after the label, each with the insets of the same index. Null
	 * slots are left out.
	 */
	public void arrange(JComponent[] components, Insets[] insets) {
		if (arranged != null) {
			for (int i = 0; i < arranged.length; i++) {
				if (arranged[i] != null)
					remove(arranged[i]);
			}
		}
		arranged = components;
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null)
				add(components[i], new GridBagConstraints(i + 1, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.NONE, insets[i], 0, 0));
		}
		revalidate();
		repaint();
	}

	private void forward(MouseEvent e) {
		if (e.isPopupTrigger())
			view.showContextMenu(e);
		else
			view.dispatchMouse(e);
	}

	private void dragView(MouseEvent e) {
		if (drag == null) {
			if (pressEvent == null || !SwingUtilities.isLeftMouseButton(pressEvent)
					|| view.getRootView() == null || !view.getRootView().isEnabled())
				return;
			drag = view.createPresenter(view.getRootView());
			drag.handlePress(pressEvent);
		}
		drag.handleDrag(e);
	}
}
