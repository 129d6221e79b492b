/*
 * Undecorated AWT dialog, owned by a frame or a dialog, that shows one opaque label along its top.
 * Cursor changes are passed to the label, and the window is resized to fit the label each time it
 * goes from hidden to shown.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JLabel;

public class TooltipWindow extends Dialog {
    /**
     * The minimum size is set equal to the preferred size, so the layout never squeezes the text.
     */
    private JLabel label = new JLabel() {
        public Dimension getMinimumSize() {
            return getPreferredSize();
        }
    };

    public TooltipWindow(Dialog dialog) {
        super(dialog);
        initLayout();
    }

    public TooltipWindow(Frame frame) {
        super(frame);
        initLayout();
    }

    private void initLayout() {
        setLayout(new BorderLayout());
        add(label, BorderLayout.NORTH);
        setUndecorated(true);
        label.setOpaque(true);
    }

    public JLabel getLabel() {
        return label;
    }

    public void setCursor(Cursor cursor) {
        label.setCursor(cursor);
    }

    public void setVisible(boolean visible) {
        if (visible != isVisible() && visible) {
            // Collapsing to zero before pack lets the window also shrink when the label's content
            // got smaller.
            setSize(0, 0);
            pack();
            setSize(getPreferredSize());
        }
        super.setVisible(visible);
    }
}
