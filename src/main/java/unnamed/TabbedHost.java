/*
 * The tabbed-panel demo: one tabbed panel whose tabs can be added, removed and reordered by
 * dragging, with menus for the tabs, their side and their theme. The selected tab's component is
 * shown through a single-visible layout. The theme is either the demo frame's current tab theme,
 * followed on refresh, or the panel's own Soft Blue Ice theme; it is attached to the panel and its
 * tabs through an AutoRegistrar.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextArea;

public class TabbedHost extends JPanel {
	private static final int INITIAL_TABS = 4;

	private final DemoFrame owner;
	private final BoxPanel content = new BoxPanel();
	private final SingleVisibleLayout layout = new SingleVisibleLayout(content);
	private final TabbedPanel panel = new TabbedPanel(content, true);
	private final SoftBlueIceTheme ownTheme = new SoftBlueIceTheme();
	/**
	 * The panel's own theme, or null to follow the frame's tab theme.
	 */
	private ValueDescriptor chosenTheme;
	private ValueDescriptor appliedTheme;
	private AutoRegistrar registrar;
	private int tabNumber;
	private JMenu[] menus;
	private JRadioButtonMenuItem[] orientationItems;
	private JRadioButtonMenuItem frameThemeItem;

	public TabbedHost(DemoFrame owner) {
		super(new BorderLayout());
		this.owner = owner;
		content.setLayout(layout);
		// Mirrors the tabs' components into the content panel, where the selected one is shown.
		panel.addListener(new DragListenerBase() {
			public void onAdded(PanelEvent event) {
				content.add(event.getPanel().getComponent());
			}

			public void onRemoved(TabMenuEvent event) {
				content.remove(event.getPanel().getComponent());
			}

			public void onSelected(Link link) {
				layout.setVisibleComponent(link.getPanel() == null ? null : link.getPanel().getComponent());
			}
		});
		panel.addListener(new DragMoveHandler(panel));
		add(panel, BorderLayout.CENTER);
		addInitialTabs();
		refresh();
	}

	/**
	 * Built once: "Tabbed Panel", "Tab Orientation" and "Tab Theme".
	 */
	public JMenu[] getMenus() {
		if(menus == null)
			menus = new JMenu[] {createTabMenu(), createOrientationMenu(), createThemeMenu()};
		return menus;
	}

	public void setShowNewComponents(boolean show) {
		layout.setShowNewComponents(show);
	}

	/**
	 * Follows a change of the frame's tab theme while no own theme is chosen.
	 */
	public void refresh() {
		applyTheme(chosenTheme != null ? chosenTheme : owner.getRootSupport().getDescriptor());
	}

	/**
	 * Back to the initial tabs and selection, the top side and the frame's tab theme.
	 */
	public void reset() {
		chosenTheme = null;
		applyTheme(null);
		while(panel.getTabCount() > 0)
			panel.removeTab(panel.getTab(0));
		tabNumber = 0;
		addInitialTabs();
		panel.getModel().setOrientation(Orientation.TOP);
		if(menus != null) {
			orientationItems[0].setSelected(true);
			frameThemeItem.setSelected(true);
		}
		refresh();
	}

	private void addInitialTabs() {
		for(int i = 0; i < INITIAL_TABS; i++)
			addTab();
		panel.selectTab(panel.getTab(0));
	}

	private DragItem addTab() {
		tabNumber++;
		JTextArea text = new JTextArea("Content of tab " + tabNumber + ".\nDrag a tab to move it.");
		DragItem tab = new DragItem("Tab " + tabNumber, IconFactory.createBlankIcon(16), text, null);
		panel.addTab(tab);
		if(registrar != null)
			registrar.onAdded(new Event(tab));
		return tab;
	}

	/**
	 * Takes the applied theme off the panel and its tabs and puts the given one on; null only
	 * takes it off.
	 */
	private void applyTheme(ValueDescriptor theme) {
		if(theme == appliedTheme)
			return;
		if(registrar != null) {
			if(panel.getTabCount() == 0)
				panel.getModel().detach(appliedTheme.getSettings());
			for(int i = 0; i < panel.getTabCount(); i++)
				registrar.onRemoved(new Event(panel.getTab(i)));
		}
		appliedTheme = theme;
		registrar = theme == null ? null : new AutoRegistrar(theme.getRenderer(), theme.getSettings(), true);
		if(registrar != null) {
			for(int i = 0; i < panel.getTabCount(); i++)
				registrar.onAdded(new Event(panel.getTab(i)));
		}
	}

	private JMenu createTabMenu() {
		JMenu menu = new JMenu("Tabbed Panel");
		menu.add(MenuFactory.createMenuItem("Add Tab", new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				panel.selectTab(addTab());
			}
		}));
		menu.add(MenuFactory.createMenuItem("Remove Selected Tab", new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				if(panel.getSelectedTab() != null)
					panel.removeTab(panel.getSelectedTab());
			}
		}));
		return menu;
	}

	private JMenu createOrientationMenu() {
		JMenu menu = new JMenu("Tab Orientation");
		ButtonGroup group = new ButtonGroup();
		orientationItems = new JRadioButtonMenuItem[Orientation.ORIENTATIONS.length];
		for(int i = 0; i < orientationItems.length; i++) {
			final Orientation orientation = Orientation.ORIENTATIONS[i];
			orientationItems[i] = new JRadioButtonMenuItem(orientation.toString(), i == 0);
			orientationItems[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent event) {
					panel.getModel().setOrientation(orientation);
				}
			});
			group.add(orientationItems[i]);
			menu.add(orientationItems[i]);
		}
		return menu;
	}

	private JMenu createThemeMenu() {
		JMenu menu = new JMenu("Tab Theme");
		ButtonGroup group = new ButtonGroup();
		frameThemeItem = new JRadioButtonMenuItem("Frame Tab Theme", true);
		frameThemeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				chosenTheme = null;
				refresh();
			}
		});
		JRadioButtonMenuItem ownItem = new JRadioButtonMenuItem(ownTheme.toString());
		ownItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				chosenTheme = ownTheme;
				refresh();
			}
		});
		group.add(frameThemeItem);
		group.add(ownItem);
		menu.add(frameThemeItem);
		menu.add(ownItem);
		return menu;
	}
}
