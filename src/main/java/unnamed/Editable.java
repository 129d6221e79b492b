/*
 * A view: the leaf window of a docking layout. It shows a title bar (ToolbarPanel) above its
 * content, whose name is the view's title. Its frame and background come from the docking theme
 * of its root, read each time it is laid out and painted. A window dragged onto the middle of the
 * view joins the view's tab window, or makes a new tab window with it. Its model node is written
 * with the view's title, by which a layout reader finds it again.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class Editable extends LayoutComponent
{
	private static final long serialVersionUID = 1L;

	static final int TAG = 3;

	private final String title;
	private final Icon icon;
	private final Component content;
	private final ToolbarPanel titleBar;

	public Editable(String title, Icon icon, Component content)
	{
		super(new ViewNode(title));
		this.title = title;
		this.icon = icon;
		this.content = content;
		content.setName(title);
		getOwnerContext().getThemeSet().getFocusedStyle().setText(title).setIcon(icon);
		getOwnerContext().getThemeSet().getNormalStyle().setText(title).setIcon(icon);
		titleBar = new ToolbarPanel(this);
		add(titleBar, BorderLayout.NORTH);
		add(content, BorderLayout.CENTER);
	}

	/**
	 * Puts the title bar on the side of the view that the title bar settings of the root's options
	 * name (top when there are none), and gives it their alternate orientation and alignment
	 * (the defaults' when there are none).
	 */
	void placeTitleBar()
	{
		DockConfiguration options = getRootView() == null ? null : getRootView().getOptions();
		Orientation side = options instanceof GlobalProperties ? ((GlobalProperties)options).getTitleBar().getSettings().getOrientation() : null;
		String place = side == Orientation.RIGHT ? BorderLayout.EAST : side == Orientation.BOTTOM ? BorderLayout.SOUTH
				: side == Orientation.LEFT ? BorderLayout.WEST : BorderLayout.NORTH;
		GlobalProperties.Values values = (options instanceof GlobalProperties ? (GlobalProperties)options : GlobalProperties.DEFAULT).getSettings();
		titleBar.setDirection((Orientation)GlobalProperties.TITLE_BAR_ALTERNATE_ORIENTATION.getValue(values),
				(Orientation)GlobalProperties.TITLE_BAR_ALIGNMENT.getValue(values));
		if(!place.equals(((BorderLayout)getLayout()).getConstraints(titleBar)))
		{
			add(titleBar, place);
			revalidate();
		}
	}

	/**
	 * Also layers the title bar's styles over those of the root's layout settings.
	 */
	public void syncWithView(DragSupport view)
	{
		super.syncWithView(view);
		getThemeSource().getThemeSet().inherit(view == null ? null : view.getOptions().getLayoutSettings().getThemeSet());
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * The component the view shows, named with the title.
	 */
	public Component getContent()
	{
		return content;
	}

	/**
	 * The settings that hold the title bar's styles.
	 */
	public SessionContext getThemeSource()
	{
		return getOwnerContext();
	}

	/**
	 * The settings whose model node tells the title bar of changes to the view.
	 */
	public SessionContext getNodeSource()
	{
		return getOwnerContext();
	}

	public boolean isWrappable()
	{
		return true;
	}

	public Icon createIcon()
	{
		return icon;
	}

	public int getChildCount()
	{
		return 0;
	}

	public LayoutComponent getChild(int index)
	{
		throw new IndexOutOfBoundsException("A view has no child windows");
	}

	public void swapChild(LayoutComponent oldChild, LayoutComponent newChild)
	{
	}

	public void doRemoveChild(LayoutComponent child)
	{
	}

	/**
	 * The middle of the view (inside a quarter of its size from each edge): joins the view's tab
	 * strip, or makes a new tab window of both when the view is in none.
	 */
	public DropHandler findFallbackHandler(Point p, LayoutComponent dragged)
	{
		if(p.x < getWidth() / 4 || p.x > getWidth() * 3 / 4 || p.y < getHeight() / 4 || p.y > getHeight() * 3 / 4)
			return null;
		LayoutComponent parent = getParentNode();
		if(!(parent instanceof ItemStrip))
			return createParentDropHandler();
		if(!getRootView().getMultiWindowDrop().isEnabled() && dragged.getChildCount() > 1
				|| !parent.getInsertFilter().accepts(new DropEvent(dragged, parent, p)))
			return null;
		getRootView().setHighlight(SwingUtilities.convertRectangle(getParent(), getBounds(), getRootView()));
		return new JoinHandler((ItemStrip)parent);
	}

	ThemeProperties getTheme()
	{
		return GlobalProperties.themeOf(this);
	}

	/**
	 * The own insets, then the theme frame's border and insets, then those of the component
	 * theme's border layer, which reserves room around the content.
	 */
	public Insets getInsets()
	{
		Insets insets = (Insets)super.getInsets().clone();
		ThemeProperties theme = getTheme();
		if(theme != null)
		{
			NodeList[] frames = {theme.getPanelStyle(), getLayers(theme).getBorderLayer()};
			for(int i = 0; i < frames.length; i++)
			{
				if(frames[i].getBorder() != null)
					insets = InsetsUtil.add(insets, frames[i].getBorder().getBorderInsets(this));
				if(frames[i].getInsets() != null)
					insets = InsetsUtil.add(insets, frames[i].getInsets());
			}
		}
		return insets;
	}

	// The background layers of the theme's component part.
	private static NodeList getLayers(ThemeProperties theme)
	{
		return theme.getComponentTheme().getStyles().getBackground().getLayers();
	}

	protected void paintComponent(Graphics g)
	{
		ThemeProperties theme = getTheme();
		if(theme == null)
		{
			super.paintComponent(g);
			return;
		}
		NodeList background = theme.getBackgroundStyle();
		if(background.isFilled() && background.getPaint() != null)
			background.getPaint().paint(this, g, 0, 0, getWidth(), getHeight());
		else if(background.getColor() != null)
		{
			g.setColor(background.getColor());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		else
			super.paintComponent(g);
		NodeList layer = getLayers(theme).getPaintLayer();
		if(layer.isFilled() && layer.getPaint() != null)
			layer.getPaint().paint(this, g, 0, 0, getWidth(), getHeight());
	}

	protected void paintBorder(Graphics g)
	{
		super.paintBorder(g);
		ThemeProperties theme = getTheme();
		Border border = theme == null ? null : theme.getPanelStyle().getBorder();
		if(border != null)
		{
			Insets own = getBorder() == null ? new Insets(0, 0, 0, 0) : getBorder().getBorderInsets(this);
			border.paintBorder(this, g, own.left, own.top, getWidth() - own.left - own.right,
					getHeight() - own.top - own.bottom);
		}
	}

	/**
	 * The node of a view whose model node was stored under that title but which the reader does
	 * not have.
	 */
	static TreeNode createNode(String title)
	{
		return new ViewNode(title);
	}

	/**
	 * Puts the dragged window into the view's tab strip, after the others.
	 */
	private static class JoinHandler extends DropHandler
	{
		private final ItemStrip strip;

		JoinHandler(ItemStrip strip)
		{
			this.strip = strip;
		}

		public void drop(LayoutComponent src, MouseEvent e)
		{
			try
			{
				src.ensureCompatible(strip);
				strip.insertItemAt(src, strip.getChildCount());
				src.focusDeepest();
			}
			catch(ActionException ex)
			{
				// the listeners vetoed the move
			}
		}
	}

	/**
	 * Model node of a view. It is written with the title; reading it back yields the view it
	 * belongs to.
	 */
	static class ViewNode extends TreeNode
	{
		private final String title;

		ViewNode(String title)
		{
			this.title = title;
		}

		ViewNode(ViewNode source)
		{
			super(source);
			title = source.title;
		}

		public LayoutComponent compute(RestoreContext input, ArrayList children)
		{
			return getResult();
		}

		public TreeNode copy()
		{
			return new ViewNode(this);
		}

		public void writeTree(ObjectOutputStream out, WriteContext store, WriteOptions options) throws IOException
		{
			out.writeInt(TAG);
			out.writeUTF(title);
			super.writeTree(out, store, options);
		}
	}
}
