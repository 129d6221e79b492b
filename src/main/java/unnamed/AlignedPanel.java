/*
 * Unpainted panel whose children are arranged by an OrientedLayout with a given orientation and
 * spacing.
 */
package unnamed;

public class AlignedPanel extends ThemedPanel {
	public AlignedPanel() {
		this(Orientation.LEADING, 0);
	}
	
	public AlignedPanel(Orientation orientation, int spacing) {
		super(new OrientedLayout(orientation, spacing));
		setPainted(false);
	}
	
	public void setAlignment(Orientation orientation) {
		((OrientedLayout) getLayout()).setOrientation(orientation);
	}
}
