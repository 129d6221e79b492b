/*
 * Shows a content component with a row of buttons as a bordered, shadowed box, either as an
 * overlay on a frame's glass pane or in an undecorated modal dialog. Every button gets a listener
 * that closes the box, either by restoring the previous glass pane and its visibility or by
 * disposing the dialog. The shadow is drawn by a style that wraps the caller's style. The border
 * leaves a strip of shadowWidth pixels empty at the right and bottom for it.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class ButtonDialogs
{
  private static boolean initialized = true;

  private ButtonDialogs()
  {
  }

  /**
   * In the glass-pane case this returns at once; in the dialog case the modal show call blocks
   * until a button disposes the dialog. width and height are the full box size including the
   * shadow strip, and shadowAlpha must lie in 0..255 or the Color constructor throws.
   */
  public static void showButtonDialog(
      JFrame frame,
      JComponent contentComponent,
      AbstractButton[] buttons,
      int width,
      int height,
      boolean applyToLocalGlassPane,
      ShadowStyle shadowStyle,
      final int shadowWidth,
      final int shadowAlpha)
  {
    final Dimension bounds = new Dimension(width, height);

    BorderedPanel contentRoot = new BorderedPanel(contentComponent);

    OpacityUtil.apply(contentRoot, false);

    contentRoot.setStyle(new ShadowStyle()
    {
      private final Color shadowColor = new Color(0, 0, 0, shadowAlpha);

      public void paint(Component source, Graphics g, int x, int y, int width, int height)
      {
      }

      public void paint(
          Component source,
          Graphics graphics,
          int x,
          int y,
          int width,
          int height,
          Orientation edges,
          boolean isSelected,
          boolean isHighlighted)
      {
        // Each pass fills a rectangle of the box size minus the shadow, shifted right and down by
        // shadowWidth-1-i, so the translucent layers pile up nearest the box. With shadowWidth 3
        // the offsets are 2, 1 and 0; the style then paints over the unshifted area, leaving
        // the shadow visible only in the right and bottom strip.
        if (shadowWidth > 0)
        {
          graphics.setColor(shadowColor);

          for (int i = 0; i < shadowWidth; i++)
          {
            graphics.fillRect(
                x + shadowWidth - 1 - i,
                y + shadowWidth - 1 - i,
                width - shadowWidth,
                height - shadowWidth);
          }
        }

        shadowStyle.paint(
            source,
            graphics,
            x,
            y,
            width - shadowWidth,
            height - shadowWidth,
            edges,
            isSelected,
            isHighlighted);
      }

      public Color getColor(Component source)
      {
        return null;
      }
    });

    Color borderColor = shadowStyle.getColor(contentRoot);

    // Falls back to the look-and-feel dark shadow color when the caller's style supplies none.
    if (borderColor == null)
    {
      borderColor = UIManager.getColor("controlDkShadow");
    }

    // Outer empty insets of shadowWidth at bottom and right keep the content out of the shadow
    // strip; inside them a one-pixel line and five pixels of padding surround the content.
    contentRoot.setBorder(
        new CompoundBorder(
            new EmptyBorder(0, 0, shadowWidth, shadowWidth),
            new CompoundBorder(
                new LineBorder(borderColor, 1),
                new EmptyBorder(5, 5, 5, 5))));

    // A single button goes to the East of a BorderLayout so it sits at the right edge; several are
    // centered with 8-pixel horizontal and 4-pixel vertical gaps.
    BoxPanel buttonPanel = new BoxPanel(
        buttons.length == 1
            ? new BorderLayout()
            : new FlowLayout(FlowLayout.CENTER, 8, 4));

    buttonPanel.setBorder(new EmptyBorder(8, 5, 0, 5));

    for (int i = 0; i < buttons.length; i++)
    {
      // The option-pane button font is applied only when the look and feel defines one.
      if (UIManager.getFont("OptionPane.buttonFont") != null)
      {
        buttons[i].setFont(UIManager.getFont("OptionPane.buttonFont"));
      }

      if (buttons.length == 1)
      {
        buttonPanel.add(buttons[0], "East");
      }
      else
      {
        buttonPanel.add(buttons[i]);
      }
    }

    contentRoot.add(buttonPanel, "South");

    if (applyToLocalGlassPane)
    {
      // The current glass pane and its visibility are captured before the overlay replaces it, so
      // the button listener can put both back.
      final Component glassPane = frame.getGlassPane();

      final boolean visible = frame.getGlassPane().isVisible();

      OverlayPanel overlay = new OverlayPanel(contentRoot);

      overlay.setSize(glassPane.getSize());

      // Re-centers the box in the glass pane whenever the overlay is resized, keeping the
      // requested size.
      overlay.addComponentListener(new ComponentListener()
      {
        public void componentResized(ComponentEvent event)
        {
          Dimension size = frame.getGlassPane().getSize();

          contentRoot.setLocation(
              size.width / 2 - bounds.width / 2,
              size.height / 2 - bounds.height / 2);

          contentRoot.setSize(bounds);
        }

        public void componentMoved(ComponentEvent event)
        {
        }

        public void componentShown(ComponentEvent event)
        {
        }

        public void componentHidden(ComponentEvent event)
        {
        }
      });

      ActionListener listener = new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          frame.getRootPane().setGlassPane(glassPane);
          frame.getRootPane().getGlassPane().setVisible(visible);
          ((AbstractButton)ae.getSource()).removeActionListener(this);
        }
      };

      for (int i = 0; i < buttons.length; i++)
      {
        buttons[i].addActionListener(listener);
      }

      // Centers the box without its shadow strip: with a glass pane of 800x600, bounds 300x200 and
      // shadowWidth 4, the location is 400-148 = 252 and 300-98 = 202.
      Dimension size = glassPane.getSize();

      contentRoot.setLocation(
          size.width / 2 - (bounds.width - shadowWidth) / 2,
          size.height / 2 - (bounds.height - shadowWidth) / 2);

      contentRoot.setSize(bounds);

      // The overlay has no layout manager, so the box keeps the size and location set above once
      // the overlay is installed and shown.
      frame.getRootPane().setGlassPane(overlay);

      frame.getRootPane().getGlassPane().setVisible(true);
    }
    else
    {
      final JDialog dialog = new JDialog(frame, true);

      ActionListener listener = new ActionListener()
      {
        public void actionPerformed(ActionEvent ae)
        {
          dialog.dispose();
          ((AbstractButton)ae.getSource()).removeActionListener(this);
        }
      };

      for (int i = 0; i < buttons.length; i++)
      {
        buttons[i].addActionListener(listener);
      }

      dialog.getContentPane().add(contentRoot);
      dialog.setResizable(false);
      // Undecorated and not resizable, so only the bordered box is shown, sized to the full bounds
      // and centered over the frame.
      dialog.setUndecorated(true);
      dialog.setSize(bounds);
      dialog.setLocationRelativeTo(frame);
      dialog.show();
    }
  }

  /*
   * Creates a panel with a help panel showing the help text above a row that holds the label and, on its east side,
   * the field.
   */
  public static JComponent createLabeledField(JLabel label, String helpText, JComponent field)
  {
    // Row holding the label, with the field added at its East side and 8 pixels of space below.
    BoxPanel labelPanel = new BoxPanel(
        new EmptyBorder(0, 0, 8, 0),
        label);

    labelPanel.add(field, "East");

    HelpPanel helpPanel = new HelpPanel(true, false, helpText);

    helpPanel.getTextArea().setOpaque(true);

    return new BoxPanel(
        new EmptyBorder(0, 0, 6, 0),
        helpPanel,
        labelPanel);
  }
}
