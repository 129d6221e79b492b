/*
 * Edits a File value in one of two forms. With buttons, the editor component is a panel holding a
 * text field and a browse button; the button opens the JFileChooser as a dialog and copies the
 * chosen path into the field, and the value is a File built from the field text. Without buttons,
 * the bare chooser is the editor component, with its own control buttons hidden, and the value is
 * its current selection. Every edit of the text field, including setValue, calls notifyChanged.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
	The FileChooserEditor class provides an editor for choosing files or folders.
	It can be used as a text field with a browse button or as a bare file chooser.
 */
public class FileChooserEditor extends AbstractEditor {
	private JTextField textField = new JTextField();
	/**
	 * fileChooser is declared after this field but is read only when the button is clicked, and by
	 * then construction has finished.
	 */
	private JButton browseButton = ButtonFactory.createOpaqueButton( "...", new ActionListener() {
		public void actionPerformed( ActionEvent ae ) {
			if( fileChooser.showOpenDialog( null ) == JFileChooser.APPROVE_OPTION ) {
				textField.setText( fileChooser.getSelectedFile().toString() );
			}
		}
	} );
	private JFileChooser fileChooser = new JFileChooser();

	private BoxPanel panel = new BoxPanel();

	private boolean showButtons;

	public FileChooserEditor( PropertyAccessor owner ) {
		// The owner must be a FileOwner; any other accessor makes this cast throw ClassCastException.
		this( true, ((FileOwner) owner).getFileSelectionMode() );
	}

	public FileChooserEditor() {
		this( true, FileSelectionMode.FILES_AND_DIRECTORIES );
	}

	public FileChooserEditor( boolean buttons, FileSelectionMode mode ) {
		this.showButtons = buttons;

		fileChooser.setControlButtonsAreShown( buttons );
		fileChooser.setDialogTitle( "Select " + ( mode == FileSelectionMode.FILES_AND_DIRECTORIES ? "File or Directory"
			: mode == FileSelectionMode.FILES_ONLY ? "File" : "Directory" ) );
		fileChooser.setApproveButtonText( "Select" );
		fileChooser.setFileSelectionMode(
			mode == FileSelectionMode.FILES_AND_DIRECTORIES ? JFileChooser.FILES_AND_DIRECTORIES
			: mode == FileSelectionMode.FILES_ONLY ? JFileChooser.FILES_ONLY
			: JFileChooser.DIRECTORIES_ONLY );
		fileChooser.setFileFilter( new FileFilter() {
			public boolean accept( File theFile ) { return true; }
			public String getDescription() { return "Files"; }
		} );

		textField.getDocument().addDocumentListener( new DocumentListener() {
			public void insertUpdate( DocumentEvent e ) { notifyChanged(); }
			public void removeUpdate( DocumentEvent e ) { notifyChanged(); }
			public void changedUpdate( DocumentEvent e ) { notifyChanged(); }
		} );

		panel.setContent( textField );
		panel.add( browseButton, "East" );
		// A zero preferred size leaves the panel's size to the surrounding layout rather than to
		// the text field's content.
		panel.setPreferredSize( new Dimension( 0, 0 ) );
	}

	public boolean isInlineEditable() { return true; }

	public void setValue( Object object ) {
		textField.setText( ( object == null ) ? "" : object.toString() );
	}

	public Object getValue() {
		// An empty field gives a File with an empty path, not null.
		return ( showButtons) ? new File( textField.getText() ) : fileChooser.getSelectedFile();
	}

	public JComponent getEditorComponent() {
		return ( showButtons ) ? panel : fileChooser;
	}
}
