/*
 * A titled tab: icon and title, styled by its own LayoutListener (normal or selected state),
 * standing for a content component. Listeners added to the tab hear only the panel events about
 * this tab: while the tab sits in a panel, one forwarder on the panel passes them on.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DragItem extends ParentContainer {
	private static final long serialVersionUID = 1L;

	private final JLabel label;
	private final JComponent content;
	private final LayoutListener properties = new LayoutListener();
	private ArrayList listeners;

	private final MapListener styleListener = new MapListener() {
		public void onChange(Map changes) {
			updateStyle();
		}
	};

	private final Listener forwarder = new Listener() {
		public void onAdded(PanelEvent event) {
			Object[] targets = targetsOf(event);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onAdded(event);
			}
		}

		public void onRemoved(TabMenuEvent event) {
			Object[] targets = targetsOf(event);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onRemoved(event);
			}
		}

		public void onDragged(MouseInteractionEvent event) {
			Object[] targets = targetsOf(event);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onDragged(event);
			}
		}

		public void onDropped(MouseInteractionEvent event) {
			Object[] targets = targetsOf(event);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onDropped(event);
			}
		}

		public void onDragAborted(PanelEvent event) {
			Object[] targets = targetsOf(event);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onDragAborted(event);
			}
		}

		public void onMoved(PanelEvent event) {
			Object[] targets = targetsOf(event);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onMoved(event);
			}
		}

		public void onDeselected(Link link) {
			Object[] targets = targetsOf(link);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onDeselected(link);
			}
		}

		public void onSelected(Link link) {
			Object[] targets = targetsOf(link);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onSelected(link);
			}
		}

		public void onDehighlighted(Link link) {
			Object[] targets = targetsOf(link);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onDehighlighted(link);
			}
		}

		public void onHighlighted(Link link) {
			Object[] targets = targetsOf(link);

			for (int i = 0; i < targets.length; i++) {
				((Listener) targets[i]).onHighlighted(link);
			}
		}
	};

	public DragItem(String title, Icon icon, JComponent content, Object extra) {
		super.setLayout(new BorderLayout());
		label = new JLabel(title, icon, SwingConstants.LEADING);
		label.setOpaque(false);
		add(label, BorderLayout.CENTER);
		this.content = content;
		ListenerRegistry.addMapListener(properties.getNode(), styleListener);
		updateStyle();
	}

	public JComponent getComponent() {
		return content;
	}

	String getTitle() {
		return label.getText();
	}

	Icon getIcon() {
		return label.getIcon();
	}

	/**
	 * This tab's style settings.
	 */
	public LayoutListener getProperties() {
		return properties;
	}

	public boolean isDocked() {
		return getTabbedPanel() != null;
	}

	/**
	 * What a look-alike drag proxy is made from: this tab.
	 */
	public Object getDockable() {
		return this;
	}

	public void addListener(Listener listener) {
		if (listeners == null) {
			listeners = new ArrayList(2);

			if (getTabbedPanel() != null) {
				getTabbedPanel().addListener(forwarder);
			}
		}

		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		if (listeners != null && listeners.remove(listener) && listeners.isEmpty()) {
			listeners = null;

			if (getTabbedPanel() != null) {
				getTabbedPanel().removeListener(forwarder);
			}
		}
	}

	public void setOwner(TabbedPanel owner) {
		TabbedPanel old = getTabbedPanel();

		if (old != owner && listeners != null) {
			if (old != null) {
				old.removeListener(forwarder);
			}

			if (owner != null) {
				owner.addListener(forwarder);
			}
		}

		super.setOwner(owner);
		updateStyle();
	}

	public void setSelected(boolean selected) {
		super.setSelected(selected);
		updateStyle();
	}

	public void setFont(Font font) {
		super.setFont(font);
		updateStyle();
	}

	public void setForeground(Color color) {
		super.setForeground(color);
		updateStyle();
	}

	private Object[] targetsOf(PanelEvent event) {
		return event.getPanel() == this && listeners != null ? listeners.toArray() : new Object[0];
	}

	/**
	 * Applies the current state's style: font and colour (else the tab's own, which the panel
	 * sets), icon gap, border with insets, and opacity.
	 */
	private void updateStyle() {
		if (label == null) {
			return;
		}

		LayoutListener.State state = isSelected() ? properties.getSelectedState() : properties.getNormalState();
		BorderSpec style = state.getTabStyle();
		label.setFont(style.getFont() != null ? style.getFont() : getFont());
		label.setForeground(style.getForeground() != null ? style.getForeground() : getForeground());
		label.setIconTextGap(properties.getSpacing());
		super.setBorder(style.getPaddedBorder());
		setOpaque(state.getAreaStyle().isOpaque());
		revalidate();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		LayoutListener.State state = isSelected() ? properties.getSelectedState() : properties.getNormalState();
		ShadowStyle background = state.getAreaStyle().getBackground();

		if (background == null) {
			super.paintComponent(g);
		} else {
			Orientation orientation = getTabbedPanel() == null ? Orientation.TOP : getTabbedPanel().getModel().getOrientation();
			background.paint(this, g, 0, 0, getWidth(), getHeight(), orientation, isSelected(), false);
		}
	}
}
