/*
 * A JLabel that always paints through its own RotatedLabelUI and is never opaque. JLabel keeps the
 * sizes in the text's own frame. The getters swap width and height for LEFT and RIGHT, and the
 * setters swap the incoming value back, so a size that is set and then read comes out unchanged.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.plaf.LabelUI;

/** This class provides a simple way to add rotated labels to any orientation
	by changing the UI of a JLabel.
 */
public class RotatedLabel extends JLabel {
 	private RotatedLabelUI ui = new RotatedLabelUI(Orientation.TOP);
/**
	A default constructor that creates a label, and sets the LabelUI
	to a RotatedLabelUI object with the top orientation.
 */
	public RotatedLabel(String text) { 
		super(text); 
		// JLabel's constructor installs its delegate through setUI, which does nothing here, so
		// initUI is where the rotated delegate actually gets installed.
		initUI();
	}
/**
	Creates a new rotated label with an image.
 */
	public RotatedLabel(String text, Icon icon) {
		super(text, icon, SwingConstants.LEFT);
		initUI();
	}

	private void initUI() {
		// The super calls bypass the overrides below, which ignore
		// any other UI delegate or opaqueness.
		super.setUI(ui);
		super.setOpaque(false);
	}
/**
	Accessor for the orientation of the RotatedLabelUI delegate.
 */
	public Orientation getOrientation() { return ui.getOrientation(); }
/**
	Sets the orientation for the RotatedLabelUI delegate.
 */
	public void setOrientation(Orientation orientation) { 
		Orientation oldValue = ui.getOrientation();
		if (oldValue != orientation) {
			ui.setOrientation(orientation); 
			// The swapped sizes change when the orientation switches between horizontal and
			// vertical, so the layout has to be redone.
			revalidate();
		}
	}
	//----------overrides to allow multiple UI's
/**
	Overriden to prevent changing LabelUI delegates.
 */
	public void setUI(LabelUI ui) {}
/**
	Returns true if the UI delegate has a vertical orientation ( left or right ).
	@see Orientation
 */
	private boolean isSwapped() { 
		return !ui.getOrientation().isHorizontal(); 
	}
/**
	Swaps the dimensions of the requested sizes if it has a vertical orientation ( left or right )
	@see Orientation
 */
	private Dimension swapDimension(Dimension d) { 
		// For LEFT or RIGHT a preferred 80x16 comes back as a new 16x80; for TOP or BOTTOM the
		// same object is returned unchanged.
		return (d == null) ? null : 
			isSwapped() ? new Dimension(d.height, d.width) : d; 
	}
/**
	Returns the preferred size of this label.
 */
	public Dimension getPreferredSize() {
		return swapDimension(super.getPreferredSize());
	}
/**
	Returns the minimum size for this label.
 */
	public Dimension getMinimumSize() {
		return swapDimension(super.getMinimumSize());
	}
/**
	Returns the maximum size for this label.
 */
	public Dimension getMaximumSize() {
		return swapDimension(super.getMaximumSize());
	}
/**
	Sets the minimum size for this label.
 */
	public void setMinimumSize(Dimension d) {
		// The value is swapped before it is stored, so getMinimumSize, which swaps again, returns
		// what was set.
		super.setMinimumSize(swapDimension(d));
	}
/**
	Sets the maximum size for this label.
 */
	public void setMaximumSize(Dimension d) {
		super.setMaximumSize(swapDimension(d));
	}
/**
	Sets the preferred size for this label.
 */
	public void setPreferredSize(Dimension d) {
		super.setPreferredSize(swapDimension(d));
	}
/**
	Overriden to prevent changing opaqueness
 */
	public void setOpaque(boolean opaque) {}
}
