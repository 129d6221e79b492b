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

	public AbstractButton first() {
		return buttons[0];
	}

	public AbstractButton second() {
		return buttons[1];
	}

	public AbstractButton third() {
		return buttons[2];
	}

	public AbstractButton fourth() {
		return buttons[3];
	}

	public void setButtons(AbstractButton first, AbstractButton second, AbstractButton third, AbstractButton fourth) {
		AbstractButton[] next = {first, second, third, fourth};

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

	public void setLeftVisible(boolean visible) {
		setEnabled(0, visible);
		setEnabled(1, visible);
	}

	public void setRightVisible(boolean visible) {
		setEnabled(2, visible);
		setEnabled(3, visible);
	}

	private void setEnabled(int i, boolean enabled) {
		if (buttons[i] != null) {
			buttons[i].setEnabled(enabled);
		}
	}
}
