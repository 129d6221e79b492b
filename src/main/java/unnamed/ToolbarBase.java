/*
 * Title bar of a view: a caption label that takes the free room, followed by a row of components
 * (extras and buttons) each with its own insets. A vertical bar runs top to bottom: the caption
 * turned to read downward and the components in a column. Mouse events on the bar go to the view:
 * presses and clicks to its click handlers, the popup trigger to its context menu, and a
 * left-button drag that reaches the bar's mouse listener starts a docking drag of the view while
 * its root is enabled.
 */
package unnamed;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

public class ToolbarBase extends BorderedPanel {
	private final Editable view;
	private final RotatedLabel label = new RotatedLabel(null);
	private JComponent[] arranged;
	private Insets[] gaps;
	private Orientation direction = Orientation.HORIZONTAL;
	private Orientation alignment = Orientation.HORIZONTAL;
	private MouseEvent pressEvent;
	private DragHandler drag;

	public ToolbarBase(Editable view) {
		super(new GridBagLayout());
		this.view = view;
		add(label, labelConstraints());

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
	 * VERTICAL runs the bar top to bottom, with the caption turned to read downward and the
	 * components in a column below it. The alignment is the axis along which the caption takes the
	 * free room: HORIZONTAL puts the components at the right end of a row, VERTICAL at the bottom
	 * of a column; across the other axis they sit in the middle.
	 */
	public void setDirection(Orientation direction, Orientation alignment) {
		if (direction == this.direction && alignment == this.alignment)
			return;
		this.direction = direction;
		this.alignment = alignment;
		label.setOrientation(direction.isVertical() ? Orientation.RIGHT : Orientation.TOP);
		((GridBagLayout) getLayout()).setConstraints(label, labelConstraints());
		if (arranged != null)
			arrange(arranged, gaps);
	}

	private GridBagConstraints labelConstraints() {
		boolean down = alignment.isVertical();
		return new GridBagConstraints(0, 0, 1, 1, down ? 0.0 : 1.0, down ? 1.0 : 0.0, down ? GridBagConstraints.NORTH
				: GridBagConstraints.WEST, down ? GridBagConstraints.VERTICAL : GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
	}

	/**
	 * Puts the components in a row after the label, each with the insets of the same index; in a
	 * vertical bar they go in a column below it, each inset turned a quarter clockwise (a left
	 * gap becomes a top gap). Null slots are left out.
	 */
	public void arrange(JComponent[] components, Insets[] insets) {
		if (arranged != null) {
			for (int i = 0; i < arranged.length; i++) {
				if (arranged[i] != null)
					remove(arranged[i]);
			}
		}
		arranged = components;
		gaps = insets;
		boolean column = direction.isVertical();
		for (int i = 0; i < components.length; i++) {
			if (components[i] != null)
				add(components[i], new GridBagConstraints(column ? 0 : i + 1, column ? i + 1 : 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
						GridBagConstraints.NONE, InsetsUtil.transpose(column ? Orientation.BOTTOM : Orientation.RIGHT, insets[i]), 0, 0));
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
			drag = view.createDragHandler(view.getRootView());
			drag.handlePress(pressEvent);
		}
		drag.handleDrag(e);
	}
}
