/*
 * Theme support of the demo frame. It holds the current tab theme (a ValueDescriptor that styles
 * the demo's tab container and its tabs) and the current docking theme (a NamedNode whose
 * properties are layered into the global properties' theme, which the docking windows read), and
 * builds the Window menu that switches look and feel, docking theme and tab theme. The tab themes
 * are a plain default and Soft Blue Ice; the docking themes follow the look and feel or use
 * gradients.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;

public class RootSupport {
	private final DemoFrame owner;
	private final GlobalProperties global;
	private final ValueDescriptor[] descriptors = {new DefaultTabTheme(), new SoftBlueIceTheme()};
	private ValueDescriptor descriptor = descriptors[0];
	private final LabelledPanel gradientTheme = new LabelledPanel();
	private NamedNode selectedTheme;
	private TabbedPanel container;

	/**
	 * Layers the look-and-feel docking theme into global at once, without refreshing the owner,
	 * whose panels do not exist yet.
	 */
	public RootSupport(DemoFrame owner, GlobalProperties global) {
		this.owner = owner;
		this.global = global;
		selectedTheme = new LookAndFeelTheme();
		global.getTheme().setTheme(selectedTheme.getChildren());
		linkTitleBars();
	}

	/**
	 * The roots' title bars read the title-bar styles of the theme, when it has them.
	 */
	private void linkTitleBars() {
		global.getLayoutSettings().getThemeSet().inherit((ThemeSet) global.getTheme().getThemeSets().get("primary"));
	}

	public GlobalProperties getSettings() {
		return global;
	}

	/**
	 * The current tab theme; never null.
	 */
	public ValueDescriptor getDescriptor() {
		return descriptor;
	}

	public NamedNode getSelectedTheme() {
		return selectedTheme;
	}

	/**
	 * Replaces the docking theme in the global properties' theme layers. Applying the current
	 * theme again layers it anew, as a look-and-feel reload needs. A replaced look-and-feel theme
	 * is released. The open frames are laid out and painted again.
	 */
	public void applyTheme(NamedNode theme) {
		NamedNode old = selectedTheme;
		if(old != null)
			global.getTheme().clearTheme(old.getChildren());
		selectedTheme = theme;
		if(theme != null)
			global.getTheme().setTheme(theme.getChildren());
		if(old instanceof LookAndFeelTheme && old != theme)
			((LookAndFeelTheme) old).release();
		linkTitleBars();
		owner.refreshLayout();
		Frame[] frames = Frame.getFrames();
		for(int i = 0; i < frames.length; i++) {
			invalidateTree(frames[i]);
			frames[i].validate();
			frames[i].repaint();
		}
	}

	// A theme changes sizes as well as colours, so every component is laid out again.
	private static void invalidateTree(Component component) {
		component.invalidate();
		if(component instanceof Container) {
			Component[] children = ((Container) component).getComponents();
			for(int i = 0; i < children.length; i++)
				invalidateTree(children[i]);
		}
	}

	/**
	 * Keeps the container and its tabs styled by the current tab theme.
	 */
	public void attach(TabbedPanel container) {
		this.container = container;
		style(descriptor, true);
	}

	private void setDescriptor(ValueDescriptor newDescriptor) {
		if(newDescriptor == descriptor)
			return;
		if(container != null)
			style(descriptor, false);
		descriptor = newDescriptor;
		if(container != null)
			style(descriptor, true);
		owner.refreshLayout();
	}

	/**
	 * Attaches or detaches the theme's panel settings on the container's model and its tab style
	 * on every tab.
	 */
	private void style(ValueDescriptor theme, boolean on) {
		if(on)
			container.getModel().attach(theme.getSettings());
		else
			container.getModel().detach(theme.getSettings());
		for(int i = 0; i < container.getTabCount(); i++) {
			ParentContainer tab = container.getTab(i);
			if(tab instanceof DragItem) {
				if(on)
					((DragItem) tab).getProperties().addLayoutListener(theme.getRenderer());
				else
					((DragItem) tab).getProperties().removeLayoutListener(theme.getRenderer());
			}
		}
	}

	/**
	 * The Window menu: look and feel, docking theme and tab theme, each a group of radio items.
	 */
	public JMenu createWindowMenu() {
		JMenu menu = new JMenu("Window");

		JMenu lookAndFeelMenu = new JMenu("Look and Feel");
		ButtonGroup lookAndFeelGroup = new ButtonGroup();
		UIManager.LookAndFeelInfo[] infos = UIManager.getInstalledLookAndFeels();
		for(int i = 0; i < infos.length; i++) {
			final String className = infos[i].getClassName();
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(infos[i].getName());
			item.setSelected(className.equals(UIManager.getLookAndFeel().getClass().getName()));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					// Choosing the current look and feel again reloads it.
					if(className.equals(UIManager.getLookAndFeel().getClass().getName()))
						UpdateNotifier.getInstance().reload();
					else
						UpdateNotifier.getInstance().setLookAndFeel(className);
				}
			});
			lookAndFeelGroup.add(item);
			lookAndFeelMenu.add(item);
		}
		menu.add(lookAndFeelMenu);

		JMenu themeMenu = new JMenu("Theme");
		ButtonGroup themeGroup = new ButtonGroup();
		JRadioButtonMenuItem lookAndFeelTheme = new JRadioButtonMenuItem(selectedTheme.toString(), selectedTheme instanceof LookAndFeelTheme);
		lookAndFeelTheme.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// A released look-and-feel theme is not used again; a new one takes its place.
				if(!(selectedTheme instanceof LookAndFeelTheme))
					applyTheme(new LookAndFeelTheme());
			}
		});
		JRadioButtonMenuItem gradient = new JRadioButtonMenuItem(gradientTheme.toString(), selectedTheme == gradientTheme);
		gradient.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if(selectedTheme != gradientTheme)
					applyTheme(gradientTheme);
			}
		});
		themeGroup.add(lookAndFeelTheme);
		themeGroup.add(gradient);
		themeMenu.add(lookAndFeelTheme);
		themeMenu.add(gradient);
		menu.add(themeMenu);

		JMenu tabThemeMenu = new JMenu("Tab Theme");
		ButtonGroup tabThemeGroup = new ButtonGroup();
		for(int i = 0; i < descriptors.length; i++) {
			final ValueDescriptor theme = descriptors[i];
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(theme.toString(), theme == descriptor);
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					setDescriptor(theme);
				}
			});
			tabThemeGroup.add(item);
			tabThemeMenu.add(item);
		}
		menu.add(tabThemeMenu);

		MenuUtils.wrapMenuIcons(menu);
		return menu;
	}

	/**
	 * The plain tab theme: default panel settings and tab style.
	 */
	private static class DefaultTabTheme extends ValueDescriptor {
		private final TabModel settings = new TabModel();
		private final LayoutListener renderer = new LayoutListener();

		public String getName() {
			return "Default Tab Theme";
		}

		public TabModel getSettings() {
			return settings;
		}

		public LayoutListener getRenderer() {
			return renderer;
		}
	}
}
