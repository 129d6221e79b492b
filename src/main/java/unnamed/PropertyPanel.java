/*
 * Adds each PropertyItem to a GridBag layout as a header, optionally preceded by a toggle button
 * or the item's content, with the item's details on a second row. Details of expandable items
 * start hidden. A toggle button or a left click on the header shows or hides them: both handlers
 * flip the same visibility, derive the icon from it and revalidate the root pane. Other items show
 * their details from the start.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * This class lays out PropertyItem components in a grid, optionally with buttons
 * that expand their details.
 */
public class PropertyPanel extends BoxPanel {
	private static final Icon expandIcon = IconFactory.createExpandIcon( 9, Color.BLACK );
	private static final Icon collapseIcon = IconFactory.createCollapseIcon( 9, Color.BLACK );

	private ItemList entries = new ItemList();
	private GridBagHelper layout = new GridBagHelper( this, 0, 0 );
	private boolean showEditButtons;

	public PropertyPanel( PropertyItem[] properties ) { this( properties, false ); }

	public PropertyPanel( PropertyItem[] properties, boolean showEditButtons ) {
		this( showEditButtons );
		for ( int i = 0; i < properties.length; ++i ) {
			addItem( properties[ i ] );
		}
	}

	public PropertyPanel() { this( false ); }

	public PropertyPanel( boolean showEditButtons ) {
		this.showEditButtons = showEditButtons;
	}

	public void addItem( final PropertyItem propertyItem ) {
		entries.add( propertyItem );
		layout.setRow( 1 );

		if( propertyItem.isExpandable() ) {
			// The button exists only when edit buttons are on; the header listener below still
			// works without it and just skips the icon update.
			final JButton button = !showEditButtons ? null : 
				ButtonFactory.createIconButton( expandIcon, "Show properties", 0, new ActionListener() {
				public void actionPerformed( ActionEvent ae ) {
					propertyItem.getDetails().setVisible( !propertyItem.getDetails().isVisible() );
					( (JButton) ae.getSource() ).setIcon( propertyItem.getDetails().isVisible() ?
						getCollapseIcon() : getExpandIcon() );
					// getRootPane is null until the panel is inside a JRootPane, so toggling needs
					// the panel to be placed in one.
					getRootPane().revalidate();
				}
			} );

			// Clicking the header toggles the details as well
			propertyItem.getHeader().addMouseListener( new MouseAdapter() {
				public void mousePressed( MouseEvent event ) {
					if( event.getButton() == MouseEvent.BUTTON1 ) {
						propertyItem.getDetails().setVisible( !propertyItem.getDetails().isVisible() );
						if( button != null ) {
							button.setIcon( propertyItem.getDetails().isVisible() ? getCollapseIcon() : getExpandIcon() );
						}
						getRootPane().revalidate();
					}
				}
			} );

			if( button != null ) {
				// Every add shares one constraints object, so the anchor is set to EAST only for
				// the button and then put back to NORTHWEST.
				layout.getConstraints().anchor = GridBagConstraints.EAST;
				layout.add( button, 0.0, 0.0, 1, 1, propertyItem.getIndent(), 0, 0 );
				layout.getConstraints().anchor = GridBagConstraints.NORTHWEST;
			}
		}
		else {
			if( showEditButtons ) {
				Component content = propertyItem.getContent();
				if( content == null )
					content = new BoxPanel();
				layout.add( content, 0.0, 0.0, 1, 1, propertyItem.getIndent(), 2, 0 );
			}
		}
		layout.setRow( 1 );
		// The header spans four cells for an expandable item and one otherwise.
		layout.add( propertyItem.getHeader(), 0.0, 0.0, 1, propertyItem.isExpandable() ? 4 : 1, 0, 2, 4 );
   
		if( propertyItem.getDetails() == null || propertyItem.isExpandable() ) layout.add( new BoxPanel(), 0.0, 0.0, -1 );

		if( propertyItem.getDetails() != null ) {
			if( propertyItem.isExpandable() ) layout.add( new BoxPanel() );
			// Expandable items start collapsed; all others show their details at once.
			propertyItem.getDetails().setVisible( !propertyItem.isExpandable() );
			layout.setRow( 2 );
			layout.getConstraints().anchor = GridBagConstraints.CENTER;
			propertyItem.getDetails().setAlignmentX( Component.LEFT_ALIGNMENT );
			layout.add( new ItemComponent( propertyItem.getDetails(), propertyItem.getTitle(), false ), 0.5, 0.0, -1, 1, 2, 2, 2 );
			layout.getConstraints().anchor = GridBagConstraints.NORTHWEST;
		}
	}

	public static Icon getCollapseIcon() {
		return collapseIcon;
	}

	public static Icon getExpandIcon() {
		return expandIcon;
	}
}
