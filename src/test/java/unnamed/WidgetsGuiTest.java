/*
 * Tests the widgets that open real windows: modal button dialogs, the shadowed overlay box, the
 * browse dialog of the file editor, and the tooltip window. Anything that blocks in a modal loop
 * is queued on the event thread with invokeLater, and the test thread then polls the open windows
 * with showing until the dialog appears. Only after that does it act on the dialog inside edt. If
 * this order is reversed, the test thread blocks on the modal call or clicks before the dialog
 * exists.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.Gui.*;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import javax.swing.*;
import org.junit.jupiter.api.Test;

/* Widget tests that open windows; run under Xvfb. */
class WidgetsGuiTest {
	/**
	 * Scans every open window up to 400 times with a 25 ms pause after each miss, about 10 s in
	 * all, and returns the first showing JDialog the predicate accepts.
	 */
	static JDialog showing(Predicate<JDialog> p) throws InterruptedException {
		for (int i = 0; i < 400; i++, Thread.sleep(25))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && p.test((JDialog) w)) return (JDialog) w;
		// fail throws, so nothing is returned here; its generic return type only lets the call
		// stand as a return value.
		return fail("no dialog");
	}

	/**
	 * Shows an Ok/Cancel dialog titled "Q" and returns what showDialog gave. click names the
	 * button text to press, and null closes the window instead.
	 */
	static int answer(String click) throws Throwable {
		ButtonDialog d = ButtonDialog.createOkCancel(null, "Q", new JLabel("Sure?"));
		// The starting value -2 differs from every result the dialog can give, so a dialog that
		// never returns within the latch timeout shows up as -2 rather than passing by accident.
		int[] r = {-2};
		CountDownLatch done = new CountDownLatch(1);
		// Shown from the event thread, as the program does: the modal loop is running before the
		// click below can reach the dialog.
		SwingUtilities.invokeLater(() -> {
			r[0] = d.showDialog();
			done.countDown();
		});
		// The title "Q" picks this dialog out from any other window still open.
		JDialog w = showing(x -> "Q".equals(x.getTitle()));
		edt(() -> {
			if (click == null) w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			else ((JButton) find(w, c -> c instanceof JButton && click.equals(((JButton) c).getText()))).doClick();
		});
		// The timeout result is ignored on purpose: a missed countdown leaves r[0] at -2, which
		// the caller's assertion then rejects.
		done.await(5, TimeUnit.SECONDS);
		edt(d::dispose);
		return r[0];
	}

	/**
	 * Buttons answer with their index (Ok 0, Cancel 1), and closing the window answers -1.
	 */
	@Test void buttonDialogReturnsPressedButton() throws Throwable {
		assertEquals(0, answer("Ok"));
		assertEquals(1, answer("Cancel"));
		assertEquals(-1, answer(null));
	}

	/**
	 * The boolean argument picks the form: true lays the box on the frame's glass pane, and false
	 * opens a separate undecorated modal dialog.
	 */
	@Test void buttonDialogsShowShadowedBox() throws Throwable {
		JFrame f = new JFrame();
		JButton ok = new JButton("OK"), close = new JButton("Close");
		edt(() -> {
			f.getContentPane().setPreferredSize(new Dimension(800, 600));
			f.pack();
			f.setVisible(true);
			Component old = f.getGlassPane();
			ButtonDialogs.showButtonDialog(f, new JLabel("Hi"), new AbstractButton[] {ok}, 300, 200, true, Icons.SHADOW, 4, 80);
			Container glass = (Container) f.getGlassPane();
			assertTrue(glass instanceof OverlayPanel && glass.isVisible());
			JComponent box = (JComponent) glass.getComponent(0);
			// A 300×200 box centred in the 800×600 pane would sit at (250, 200); the expected
			// bounds are 2 px right and down of that.
			assertEquals(new Rectangle(252, 202, 300, 200), box.getBounds());
			BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 300, 200);
			box.paint(g);
			// On a white background, a pixel near the right edge and one near the bottom edge must
			// be partly darkened, neither untouched (255) nor fully black (0).
			for (int[] xy : new int[][] {{298, 100}, {150, 198}}) {
				int red = img.getRGB(xy[0], xy[1]) & 0xff;
				assertTrue(red > 0 && red < 255, "translucent shadow strip");
			}
			// Pressing the box's button must put back the frame's original glass pane, left
			// hidden.
			ok.doClick();
			assertSame(old, f.getGlassPane());
			assertFalse(old.isVisible());
		});
		// Queued rather than run through edt, because the dialog form is modal and would block.
		SwingUtilities.invokeLater(() -> ButtonDialogs.showButtonDialog(f, new JLabel("Hi"),
			new AbstractButton[] {close}, 300, 200, false, Icons.SHADOW, 4, 80));
		JDialog d = showing(x -> x.getOwner() == f);
		edt(() -> {
			assertTrue(d.isModal() && d.isUndecorated());
			assertEquals(new Dimension(300, 200), d.getSize());
			// Centred horizontally within 1 px: the dialog's middle is its x plus 150, half of its
			// 300 px width.
			assertEquals(f.getX() + f.getWidth() / 2, d.getX() + 150, 1);
			close.doClick();
			assertFalse(d.isDisplayable());
			f.dispose();
		});
	}

	@Test void browseButtonFillsFileField() throws Throwable {
		FileChooserEditor ed = new FileChooserEditor();
		// The only button in the editor panel is the browse button.
		JButton dots = (JButton) find(ed.getEditorComponent(), c -> c instanceof JButton);
		// Clicking opens a modal chooser dialog, so the click is queued and the dialog is found by
		// its title.
		SwingUtilities.invokeLater(dots::doClick);
		JDialog d = showing(x -> "Select File or Directory".equals(x.getTitle()));
		edt(() -> {
			JFileChooser ch = (JFileChooser) find(d, c -> c instanceof JFileChooser);
			ch.setSelectedFile(new File("/tmp/pick"));
			ch.approveSelection();
		});
		// Read on the event thread after approveSelection, once the dialog has handed the chosen
		// file back to the editor.
		edt(() -> assertEquals(new File("/tmp/pick"), ed.getValue()));
	}

	@Test void tooltipWindowFitsItsLabel() throws Throwable {
		JFrame f = new JFrame();
		TooltipWindow t = new TooltipWindow(f);
		edt(() -> {
			// Showing a long text first and then a short one checks that the window shrinks to the
			// new label rather than keeping its earlier size.
			t.getLabel().setText("a rather longer text");
			t.setVisible(true);
			t.setVisible(false);
			t.getLabel().setText("text");
			t.setVisible(true);
			assertTrue(t.isUndecorated() && t.isShowing());
		});
		// the X server reports the sizes of both shows late, so wait until the last one settles
		Dimension[] got = new Dimension[2];
		// The first pass always runs, then the loop repeats while the window size and the label's
		// preferred size differ, up to 100 passes of 50 ms, about 5 s.
		for (int i = 0; i < 100 && (i == 0 || !got[0].equals(got[1])); i++, Thread.sleep(50))
			edt(() -> { got[0] = t.getSize(); got[1] = t.getLabel().getPreferredSize(); });
		assertEquals(got[1], got[0]);
		edt(() -> {
			// A cursor set on the window must reach its label.
			t.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			assertEquals(Cursor.HAND_CURSOR, t.getLabel().getCursor().getType());
			t.dispose();
			f.dispose();
		});
	}
}
