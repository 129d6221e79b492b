/*
 * Builds a modal JDialog that shows a content component above a row of buttons and reports which
 * button closed it. Each button stores its index in the shared result field and then runs its
 * Runnable. showDialog resets result to -1 and blocks in the modal show until something disposes
 * the dialog, then returns result. When no owner Frame is given, this JFrame is the dialog's owner
 * and is shown off screen for the duration of the call.
 */
package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/** This class provides a modal dialog with buttons, on which you can
	place any component. Buttons can be added using the addButton (String, Runnable)
	method. Use the showDialog() method to show the dialog.
*/
public class ButtonDialog extends JFrame implements ComponentListener {
	private JDialog dialog;
	private Frame owner;
	private JPanel buttonPanel = new JPanel();
	private int buttonCount = 0;
	private int result;
  private Component focusComponent = null;
/**
	A default constructor. The component paramater is the content of your dialog.
 */
	public ButtonDialog(Frame owner, final String title, Component content) {
		super(title);
		this.owner = owner;
		dialog = new JDialog((owner != null) ? owner : this, title, true);
		dialog.addComponentListener(this);
		
		buttonPanel.setBorder(Borders.EMPTY_15);

		BoxPanel p = new BoxPanel(content);
		p.add(buttonPanel, "South");
		p.setBorder(Borders.EMPTY_FRAME);
		dialog.getContentPane().add(p);
		dialog.setResizable(false);
		dialog.setModal(true);
	}
/**
	A constructor for creating a dialog with a closing button for each given name.
 */
	public ButtonDialog(Frame owner, final String title, Component content, String[] buttons) {
		this(owner, title, content);

		for (int i = 0; i < buttons.length; i++ ) 
			addCloseButton(buttons[i]);
	}
/**
	Use this method to add a button that closes the dialog
 */
	public void addCloseButton(String name) {
		addButton(name, new Runnable() {
			// Calls the enclosing ButtonDialog's dispose, which ends the modal show.
			public void run() { dispose(); }
		});
	}
/**
	Use this method to add a button. If you want the button to close the
	dialog, use addCloseButton (String). You could add your own
	Runnable here. When it is executed, you will still have to dispose the
	dialog, if you want the showDialog method to work.
 */
	public void addButton(String name, Runnable r) {
		// The index is read before the listeners are built, so both listeners report the count as
		// it stood when this button was added.
		int buttonIndex = buttonCount++;
		JButton button = ButtonFactory.createBoldButton(name, new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				result = buttonIndex;
				r.run();
			}
		});
		// Pressing Enter while the button has focus does the same as clicking it.
		button.addKeyListener( new KeyAdapter() {
			public void keyPressed( KeyEvent ke ) {
				if( ke.getKeyCode() == KeyEvent.VK_ENTER ) {
					result = buttonIndex;
					r.run();
				}
			}
		});
		buttonPanel.add(button);
	}

	public static final ButtonDialog createOkCancel( Frame owner, String title, Component content ) {
		return new ButtonDialog( owner, title, content, new String[] { "Ok", "Cancel" } );
	}

	/**
	 * Disposing the JDialog is what lets the blocked show call in showDialog return; the listener
	 * is removed first so no further component events reach this object.
	 */
	public void dispose() {
		dialog.removeComponentListener(this);
		dialog.dispose();
		super.dispose();
	}
/**
	Shows the dialog and returns the index that addButton assigned to the
	pressed button, or -1 when the dialog was closed some other way.
 */
	public int showDialog() {
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		result = -1;
		if (owner == null) {
			// The owner frame is placed entirely off the visible screen at 50x50, shown only while
			// the dialog is open and hidden again after show returns.
			setBounds(-100, -100, 50, 50);
			setVisible(true);
			dialog.show();
			setVisible(false);
		} else {
			dialog.show();
		}
		return result;
	}
	//--------------------componentListener implementation-----------
	public void componentHidden(ComponentEvent e) {}
	public void componentMoved(ComponentEvent e) {}
	public void componentResized(ComponentEvent e) {}
	/**
	 * Focus is requested only once the dialog is shown, because a component that is not showing
	 * cannot take focus; nothing happens while focusComponent is null.
	 */
	public void componentShown(ComponentEvent e) {
    if( focusComponent != null ) {
      focusComponent.requestFocus();
    }
	}
}
