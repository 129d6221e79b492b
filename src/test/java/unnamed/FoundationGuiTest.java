package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import javax.swing.*;
import org.junit.jupiter.api.Test;

class FoundationGuiTest {
	static void assertFocus(Component expected) throws Exception {
		Component[] owner = new Component[1];
		for (int i = 0; i < 50 && owner[0] != expected; i++) {
			new Robot().waitForIdle();
			SwingUtilities.invokeAndWait(() -> owner[0] = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
			Thread.sleep(owner[0] == expected ? 0 : 50);
		}
		assertSame(expected, owner[0]);
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
		new Robot().waitForIdle();
	}

	@Test
	void focusMovesIntoPanelsAndFollowsTheVisibleChild() throws Exception {
		JFrame frame = new JFrame();
		JButton start = new JButton("start");
		JPanel holder = new JPanel(new BorderLayout());
		JTextField field = new JTextField(8), second = new JTextField(8);
		JPanel first = new JPanel(), cards = new JPanel();
		SingleVisibleLayout svl = new SingleVisibleLayout(cards);
		try {
			onEdt(() -> {
				first.add(new JLabel("label"));
				first.add(field);
				cards.setLayout(svl);
				cards.add(first);
				cards.add(second);
				holder.add(start, BorderLayout.NORTH);
				holder.add(cards);
				frame.add(holder);
				frame.setSize(300, 200);
				frame.setVisible(true);
				start.requestFocus();
			});
			assertFocus(start);
			// ColorUtil.focus on a panel goes to its first focusable, showing descendant
			onEdt(() -> ColorUtil.focus(first));
			assertFocus(field);
			// hiding the child that holds the focus hands the focus on to the new visible one
			onEdt(() -> svl.setVisibleComponent(second));
			assertFalse(first.isVisible());
			assertFocus(second);
			// without the focus inside the old child, the focus stays where it is
			onEdt(() -> start.requestFocusInWindow());
			assertFocus(start);
			onEdt(() -> svl.setVisibleComponent(first));
			assertFocus(start);
		} finally {
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}
}
