/*
 * The four scroll buttons of a tab strip: to the first tab, back one tab, forward one tab and to
 * the last tab. The back pair is enabled while the strip can scroll back, the forward pair while it
 * can scroll forward.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

public class NavButtons extends JPanel {
	private static final long serialVersionUID = 1L;

	private final TabBar bar;
	private final AbstractButton[] buttons = new AbstractButton[4];

	private final ActionListener action = new ActionListener() {
		public void actionPerformed(ActionEvent event) {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i] == event.getSource()) {
					bar.scroll(i);
				}
			}
		}
	};

	public NavButtons(TabBar bar) {
		super(new OrientedLayout());
		this.bar = bar;
		setOpaque(false);
	}

	public AbstractButton firstTab() {
		return buttons[0];
	}

	public AbstractButton previousTab() {
		return buttons[1];
	}

	public AbstractButton nextTab() {
		return buttons[2];
	}

	public AbstractButton lastTab() {
		return buttons[3];
	}

	public void setButtons(AbstractButton firstTab, AbstractButton previousTab, AbstractButton nextTab, AbstractButton lastTab) {
		AbstractButton[] next = {firstTab, previousTab, nextTab, lastTab};

		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != next[i]) {
				if (buttons[i] != null) {
					buttons[i].removeActionListener(action);
				}

				next[i].addActionListener(action);
			}
		}

		removeAll();

		for (int i = 0; i < buttons.length; i++) {
			buttons[i] = next[i];
			add(next[i]);
		}

		revalidate();
		repaint();
	}

	public void setBackEnabled(boolean enabled) {
		setEnabled(0, enabled);
		setEnabled(1, enabled);
	}

	public void setForwardEnabled(boolean enabled) {
		setEnabled(2, enabled);
		setEnabled(3, enabled);
	}

	private void setEnabled(int i, boolean enabled) {
		if (buttons[i] != null) {
			buttons[i].setEnabled(enabled);
		}
	}
}
