/*
 * Shows a label beside a button panel whose garbage collection button doubles as a memory readout.
 * The constructor builds the layout and a one-second Swing timer that rewrites the button text,
 * which runs while the panel is displayable, then applies gc visibility and the padded border.
 * addComponent puts extra components into the same button panel, and setPadding and updateUI both
 * rebuild the border from the current padding.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

/**
 * A panel with a label on the left and a button panel on the right. The button
 * panel holds a garbage collection button that shows the current memory usage
 * and may take additional components.
 */
public class MemoryMonitorPanel extends BorderedPanel
{
    private JLabel label;
    /**
     * Clicking only calls Runtime.gc(), which asks the JVM to collect; the readout changes at the
     * next timer tick, not immediately.
     */
    private JButton gcButton = ButtonFactory.createOpaqueButton("Mem", new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            Runtime.getRuntime().gc();
        }
    });
    private JPanel buttonPanel = new JPanel(new OrientedLayout());
    private Insets padding = new Insets(2, 4, 2, 4);
    private Timer timer;

    public MemoryMonitorPanel()
    {
        this("");
    }
    
    /**
     * Constructs a <code>MemoryMonitorPanel</code> with a label set to
     * <code>text</code>.
     */
    public MemoryMonitorPanel(String text)
    {
        this(text, true);
    }
    
    /**
     * Constructs a <code>MemoryMonitorPanel</code> with a label set to
     * <code>text</code>.
     * @param text The text to set.
     * @param gcVisible If true the memory monitor button is shown.
     */
    public MemoryMonitorPanel(String text, boolean gcVisible)
    {
        this.label = new JLabel(text);
        
        this.gcButton.setToolTipText("Garbage Collect");
        
        this.add(label, BorderLayout.CENTER);
        
        buttonPanel.setOpaque(false);
        buttonPanel.add(gcButton);
        this.add(buttonPanel, BorderLayout.EAST);
        
        // Refreshes the used / total memory shown on the button every second
        timer = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                // Used memory is total minus free heap, so 48 MB total and 16 MB free reads "32 MB
                // / 48 MB". javax.swing.Timer fires on the event dispatch thread, so setText runs
                // there.
                gcButton.setText(SizeFormatter.formatSize(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) + " / " + SizeFormatter.formatSize(Runtime.getRuntime().totalMemory()));
            }
        });
        
        this.setGcVisible(gcVisible);
        
        updateBorder();
    }
    
    public void setPadding(Insets padding)
    {
        this.padding = padding;
        updateBorder();
    }
    
    public void updateUI()
    {
        super.updateUI();
        updateBorder();
    }
    
    // The timer runs from the panel's showing until its removal, so a removed panel is not kept.
    public void addNotify()
    {
        super.addNotify();
        timer.start();
    }
    
    public void removeNotify()
    {
        timer.stop();
        super.removeNotify();
    }
    
    public void addComponent(Component c)
    {
        buttonPanel.add(c);
    }
    
    public void setGcVisible(boolean visible)
    {
        if(visible)
        {
            // Container.add first removes the button from its current parent, so passing true
            // again does not duplicate it but moves it after anything added through addComponent.
            buttonPanel.add(gcButton);
        }
        else
        {
            buttonPanel.remove(gcButton);
        }
    }
    
    private void updateBorder()
    {
        // With null padding, as after setPadding(null), the current border is left as it is
        // instead of being rebuilt.
        if(padding != null)
        {
            this.setBorder(new CompoundBorder(
                new SidedBorder(UIManager.getColor("controlDkShadow"), true, false, false, false),
                new EmptyBorder(padding)));
        }
    }
}
