/*
 * A titled tab: icon and title, styled by its own LayoutListener (normal or selected state) framed
 * by its panel model's tab state (hover, focused or normal), standing for a content component.
 * Listeners added to the tab hear only the panel events about this tab: while the tab sits in a
 * panel, one forwarder on the panel passes them on.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;

public class DragItem extends ParentContainer {
	private static final long serialVersionUID = 1L;

	private final JLabel label;
	private final JComponent content;
	private final LayoutListener properties = new LayoutListener();
	private ArrayList listeners;
	private boolean hovered;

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
		addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				hovered = true;
				updateStyle();
			}

			public void mouseExited(MouseEvent e) {
				hovered = false;
				updateStyle();
			}
		});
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

		// Follows the panel model's changes, such as a theme attached to it, while in that panel;
		// a tab leaving its panel is no longer under the pointer there.
		if (old != owner && old != null) {
			ListenerRegistry.removeMapListener(old.getModel().getNode(), styleListener);
			hovered = false;
		}

		if (old != owner && owner != null) {
			ListenerRegistry.addMapListener(owner.getModel().getNode(), styleListener);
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
	 * The panel model's state this tab shows: hover while the pointer is over it, else focused
	 * while it is selected, else normal; a state set to disabled is passed over. Null outside a
	 * panel.
	 */
	private TabModel.State getLook() {
		TabModel model = getTabbedPanel() == null ? null : getTabbedPanel().getModel();

		if (model == null) {
			return null;
		} else if (hovered && model.getHoverState().isEnabled()) {
			return model.getHoverState();
		} else if (isSelected() && model.getFocusedState().isEnabled()) {
			return model.getFocusedState();
		}

		return model.getNormalState().isEnabled() ? model.getNormalState() : null;
	}

	/**
	 * Applies the current state's style: font and colour (else the tab's own, which the panel
	 * sets), icon gap, border with insets framed by the panel state's border style, and opacity
	 * (the label's from the panel state's label style).
	 */
	private void updateStyle() {
		if (label == null) {
			return;
		}

		LayoutListener.State state = isSelected() ? properties.getSelectedState() : properties.getNormalState();
		BorderSpec style = state.getTabStyle();
		TabModel.State look = getLook();
		Border frame = look == null ? null : look.getBorderStyle().getPaddedBorder();
		label.setFont(style.getFont() != null ? style.getFont() : getFont());
		label.setForeground(style.getForeground() != null ? style.getForeground() : getForeground());
		label.setIconTextGap(properties.getSpacing());
		label.setOpaque(look != null && look.getLabelStyle().isOpaque());
		super.setBorder(frame == null ? style.getPaddedBorder() : new CompoundBorder(frame, style.getPaddedBorder()));
		setOpaque(state.getAreaStyle().isOpaque() || look != null && look.getContentStyle().isOpaque());
		revalidate();
		repaint();
	}

	/**
	 * Paints the panel state's content background, over the whole tab when stretched and else
	 * inside its border; without one, the own state's area background over the whole tab.
	 */
	protected void paintComponent(Graphics g) {
		LayoutListener.State state = isSelected() ? properties.getSelectedState() : properties.getNormalState();
		TabModel.State look = getLook();
		TabModel.Style content = look == null || look.getContentStyle().getBackground() == null ? null : look.getContentStyle();
		ShadowStyle background = content != null ? content.getBackground() : state.getAreaStyle().getBackground();
		Border border = content == null || content.isStretched() ? null : look.getBorderStyle().getBorder();
		Insets in = border == null ? new Insets(0, 0, 0, 0) : border.getBorderInsets(this);

		if (background == null) {
			super.paintComponent(g);
		} else {
			Orientation orientation = getTabbedPanel() == null ? Orientation.TOP : getTabbedPanel().getModel().getOrientation();
			background.paint(this, g, in.left, in.top, getWidth() - in.left - in.right, getHeight() - in.top - in.bottom, orientation, isSelected(), false);
		}
	}
}
