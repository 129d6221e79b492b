/*
 * Creates buttons in a few styles. Text buttons can be styled so that a mouse press swaps between
 * two shared line-and-bevel borders. Icon buttons get a flat UI and a RolloverHandler. The handler
 * keeps the button transparent while idle and, on hover or press, paints a background and border
 * derived from the parent's color. It also restores the idle look after any move, resize, show,
 * hide or hierarchy change.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ButtonUI;

/**
 * A class with static methods for creating, styling &
 * handling buttons.
 */
public class ButtonFactory
{
	/**
	 * Both borders are shared by every styled button. The pressed inner padding (2, 7, 0, 5) has
	 * the same totals as the raised one (1, 6, 1, 6), so the text shifts one pixel down and right
	 * without changing size.
	 */
	private static final Border raisedBorder = 
		new CompoundBorder(new LineBorder(new Color(0x464646)),
			new CompoundBorder(new ButtonBorder(), 
				new EmptyBorder(1, 6, 1, 6)));

	private static final Border pressedBorder = 
		new CompoundBorder(new LineBorder(new Color(0x464646)),
				new CompoundBorder(new ButtonBorder(true), new EmptyBorder(2, 7, 0, 5)));


	private ButtonFactory()
	{
		// static class, does not need to be constructed
	}

	private static JButton styleButton(final JButton button)
	{
		// A null margin leaves the padding to the borders set here.
		button.setMargin(null);
		button.setBorder(raisedBorder);
		button.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mousePressed(MouseEvent me)
			{
				button.setBorder(getPressedBorder());
			}
			
			@Override
			public void mouseReleased(MouseEvent me)
			{
				button.setBorder(getRaisedBorder());
			}
		});
		return button;
	}
	
	private static JButton createStyledButton(String text)
	{
		return styleButton(new JButton(text));
	}

	public static final JButton createBoldButton(String text, ActionListener watcher)
	{
		JButton button = new JButton(text);
		// Only bolds the font; this button does not get the styled borders or press handling.
		button.setFont(button.getFont().deriveFont(Font.BOLD));

		button.addActionListener(watcher);
		return button;
	}

	public static final JButton createOpaqueButton(String text, ActionListener watcher)
	{
		return createButtonWithOpacity(text, true, watcher);
	}

	/**
	 * Styled text button whose opacity comes from the flag.
	 */
	public static final JButton createButtonWithOpacity(String text, boolean opaque, ActionListener watcher)
	{
		JButton button = createStyledButton(text);
		button.setOpaque(opaque);
		button.addActionListener(watcher);

		return button;
	}
	
	public static final JButton createIconButton(Icon icon, String tip, 
		int focusMargin, ActionListener watcher)
	{
		// Every UI install, including a later look-and-feel update, is replaced by FlatButtonUI,
		// ignoring the UI passed in.
		JButton button = new JButton(icon)
		{
			@Override
			public void setUI(ButtonUI ui)
			{
				super.setUI(new FlatButtonUI());
			}
		};
		
		button.setVerticalAlignment(SwingConstants.CENTER);
		button.setToolTipText(tip);
		button.setMargin(new Insets(0, 0, 0, 0));

		// The handler keeps itself alive through the listeners it registers on the button, so no
		// reference is stored here.
		new RolloverHandler(button, focusMargin);
		button.setRolloverEnabled(true);
		
		if (watcher != null)
		{
			button.addActionListener(watcher);
		}
		
		return button;
	}
	
	/**
	 * Tracks hover and press on one icon button and restyles it. Any component or hierarchy event
	 * resets the idle look and stamps the time.
	 */
	private static class RolloverHandler implements ComponentListener, HierarchyListener
	{
		private JButton button;
		private Border armedBorder, hoverBorder, idleBorder;
		private boolean hovered;
		private long lastChangeTime;

		public RolloverHandler(JButton button, int focusMargin)
		{
			this.button = button;
			// With a focus margin of 0, each idle side is 2. Hover is a 1-pixel line plus 1, which
			// also makes 2. Armed is line plus 2 at top and left, but line plus 0 at bottom and
			// right. Pressing therefore shifts the icon one pixel down and right while the outer
			// size stays the same.
			idleBorder = new EmptyBorder(focusMargin+2, focusMargin+2, focusMargin+2, focusMargin+2);
			armedBorder = new EmptyBorder(focusMargin+2, focusMargin+2, focusMargin, focusMargin);
			hoverBorder = new EmptyBorder(focusMargin+1, focusMargin+1, focusMargin+1, focusMargin+1);

			button.setContentAreaFilled(false);

			reset();

			button.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					// Rollover reports that arrive within 20 ms of a move, resize, show, hide or
					// hierarchy change are ignored. This keeps a button that has just moved under
					// the pointer from lighting up.
					hovered = (System.currentTimeMillis() - lastChangeTime > 20)
							&& button.getModel().isRollover();
					refreshStyle();

					if (button.getModel().isRollover())
					{
						// After a rollover has been accepted, the timestamp is cleared, so later
						// changes are not suppressed until the next component event.
						lastChangeTime = 0;
					}
				}
			});
			button.addHierarchyListener(this);
			button.addComponentListener(this);
		}

		private void reset()
		{
			// Back to transparent with the idle empty border, so the parent's background shows
			// through.
			button.setBackground(null);
			button.setOpaque(false);
			button.setBorder(idleBorder);
			hovered = false;
		}

		public void componentHidden(ComponentEvent ce)
		{
			reset();
			lastChangeTime = System.currentTimeMillis();
		}

		public void componentMoved(ComponentEvent ce)
		{
			reset();
			lastChangeTime = System.currentTimeMillis();
		}

		public void componentResized(ComponentEvent ce)
		{
			reset();
			lastChangeTime = System.currentTimeMillis();
		}

		public void componentShown(ComponentEvent ce)
		{
			reset();
			lastChangeTime = System.currentTimeMillis();
		}

		public void hierarchyChanged(HierarchyEvent he)
		{
			reset();
			lastChangeTime = System.currentTimeMillis();
		}

		private void refreshStyle()
		{
			boolean armed = button.getModel().isArmed();
			// Disabled buttons, and buttons neither hovered nor armed, always return to the idle
			// look.
			if (!button.isEnabled() || (!hovered && !armed))
			{
				reset();
				return;
			}
			button.setOpaque(true);
			Color base = ColorUtil.backgroundOf(button.getParent());
			// Without a parent background, the color comes from UIColors.getColor for "control", with
			// light gray as the default.
			base = base == null ? UIColors.getColor("control", Color.LIGHT_GRAY) : base;

			// The background is scaled by 0.8 when armed and 1.15 when hovered. The line border
			// uses 0.3 and 0.5 respectively, each paired with the empty border whose totals match
			// the idle one.
			button.setBackground(ColorUtils.scale(base, (armed ? .8 : 1.15)));
			button.setBorder(armed ? new CompoundBorder(new LineBorder(ColorUtils
					.scale(base, 0.3)), armedBorder) : new CompoundBorder(
					new LineBorder(ColorUtils.scale(base, 0.5)), hoverBorder));
		}
	}
	
	public static Border getPressedBorder()
	{
		return pressedBorder;
	}
	
	public static Border getRaisedBorder()
	{
		return raisedBorder;
	}
}
