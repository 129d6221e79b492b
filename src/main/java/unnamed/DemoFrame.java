/*
 * Builds a demo frame that puts three tabs in a tabbed container: a docking layout manager, a
 * panel over a static layout shared by all instances, and a tabbed-panel demo. A properties editor
 * sits in a split pane beside them, and a menu bar drives settings. Menu check boxes write into
 * the local `properties` layer, which buildLayout adds into `globalProperties`. A map listener on
 * the global settings calls syncMenuState so the check boxes follow any change. Tab selection
 * listeners switch the menus and the editor button on and off. The constructor must run
 * buildLayout before buildMenus, and both before the first syncMenuState, because each step reads
 * fields the earlier one assigns.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.MenuSelectionManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * General demo frame.
 */
public class DemoFrame {

    private final RootSupport rootSupport;
    /**
     * Raw list of listeners. notifyListeners casts every entry to SelectionListener, so an entry
     * of any other type throws ClassCastException there.
     */
    private final ArrayList listeners = new ArrayList(2);
    private final JPanel mainPanel = new JPanel(new BorderLayout());
    /**
     * Last state accepted by setActive. It changes only when setActive receives the opposite
     * value.
     */
    private boolean visible = false;
    private final RootWindow frame;
    private final JMenuBar menuBar = new JMenuBar();
    private JMenuItem toolItem;
    private JMenu layoutMenu;
    private JMenu windowMenu;
    private JMenu settingsMenu;
    private JMenu helpMenu;
    /**
     * Filled by createSettingsMenu for indices 0 to 3. syncMenuState indexes it by the position of
     * the current orientation in Orientation.ORIENTATIONS.
     */
    private final JCheckBoxMenuItem[] tabOrientationItems =
        new JCheckBoxMenuItem[Orientation.ORIENTATIONS.length];
    private final JCheckBoxMenuItem[] titleOrientationItems =
        new JCheckBoxMenuItem[Orientation.ORIENTATIONS.length];
    private TabbedPanel tabbedContainer;
    private DockLayoutManager layoutManager;
    /**
     * Static, so the first DemoFrame's buildLayout creates it and every later instance reuses it.
     * installFrame re-points its global properties at whichever frame is being installed.
     */
    private static SharedLayout sharedLayout;
    private TabbedHost tabbedHost;
    /**
     * Layer that the settings menu writes into. buildLayout adds it into globalProperties, which
     * the editor, syncMenuState and the propertiesListener all read.
     */
    private final GlobalProperties properties = new GlobalProperties();
    private final GlobalProperties globalProperties = new GlobalProperties();
    private PropertiesEditorPanel propertiesEditorPanel;
    private boolean propertiesShown = false;
    private JButton propertiesButton;
    /**
     * Three in-memory layout slots. Each stays null until its "Save Layout" item runs, and loading
     * a null slot falls back to resetLayout.
     */
    private final byte[][] savedLayouts = new byte[3][];
    private final BoxPanel componentPanel = new BoxPanel();
    /**
     * Indices 0 to 2 hold the save items and 3 to 5 the load items. The tab 1 listener disables
     * all six while that tab is selected.
     */
    private final JMenuItem[] layoutItems = new JMenuItem[6];
    /**
     * Single-element array holding the properties-button panel. layoutListener hands it to a tab's
     * owner as aux components on selection and clears them on deselection.
     */
    private JComponent[] editorComponents;
    private final SplitPane splitPane = new SplitPane(true);
    /**
     * Menus taken from tabbedHost in buildMenus. They start disabled, and tabbedListener enables
     * them only while the tabbed-panel demo tab is selected.
     */
    private JMenu[] dynamicMenus;
    /**
     * Passes false so that a settings change only mirrors values into the check boxes. It does not
     * re-click the mouse-binding and indicator items or reapply extraMenus.
     */
    private final MapListener propertiesListener =
        new MapListener() {
            public void onChange(Map map) {
                syncMenuState(false);
            }

        } ;
    /**
     * These check boxes are assigned only in createSettingsMenu. syncMenuState dereferences them,
     * so it may run only after buildMenus.
     */
    private CheckMenuItem titleBarVisibleItem;
    private CheckMenuItem scrollTabsItem;
    private CheckMenuItem continuousSplitItem;
    private CheckMenuItem continuousBarItem;
    private CheckMenuItem selectTabOnPressItem;
    private CheckMenuItem closeMiddleItem;
    private CheckMenuItem alphaIndicatorItem;
    private CheckMenuItem confirmCloseItem;
    private CheckMenuItem confirmDockItem;
    private final WindowSettings confirmations;
    private final ExtraMenus extraMenus;
    /**
     * Attached to tabs 0 and 1. Selecting one of them shows the editor button, restores editor
     * visibility from propertiesShown, and enables the layout and settings menus. Deselecting
     * removes the button and disables those menus.
     */
    private final Listener layoutListener =
        new DragListenerBase() {
            public void onSelected(Link link) {
                link.getOwner().setAuxComponents(editorComponents);
                propertiesEditorPanel.setVisible(propertiesShown);
                layoutMenu.setEnabled(true);
                settingsMenu.setEnabled(true);
            }

            public void onDeselected(Link link) {
                link.getOwner().setAuxComponents(null);
                layoutMenu.setEnabled(false);
                settingsMenu.setEnabled(false);
            }

        } ;
    /**
     * Used by the tabbed-panel demo tab. It hides the editor without clearing propertiesShown, so
     * layoutListener can restore it when the user switches back to tab 0 or 1.
     */
    private final Listener tabbedListener =
        new DragListenerBase() {
            public void onSelected(Link link) {
                propertiesEditorPanel.setVisible(false);
                for(int i = 0; i < dynamicMenus.length; i++)
                    dynamicMenus[i].setEnabled(true);

                tabbedHost.setShowNewComponents(true);
            }

            public void onDeselected(Link link) {
                for(int i = 0; i < dynamicMenus.length; i++)
                    dynamicMenus[i].setEnabled(false);

                tabbedHost.setShowNewComponents(false);
            }

        } ;
    /**
     * Registered with the registry in installFrame. afterUpdate refreshes the editor components and
     * re-reads the button font, because a new look and feel can change the theme's tab font.
     */
    private final UpdateListener lookAndFeelListener =
        new UpdateListener() {
            public void afterUpdate() {
                for(int i = 0; i < editorComponents.length; i++)
                    editorComponents[i].updateUI();

                propertiesButton.setFont(getRootSupport().getDescriptor().getRenderer().getNormalState().getTabStyle().getFont());
            }

            public void afterReload() {
                getRootSupport().applyTheme(getRootSupport().getSelectedTheme());
            }

            public void beforeUpdate() {
            }

            public void beforeReload()
            {
            }

        } ;

    /**
     * The order matters here. confirmations and rootSupport must exist before buildLayout
     * reads them, buildMenus needs tabbedHost from buildLayout, and the map listener is added
     * only after the check boxes exist. The closing calls select tab 0, pad the tabs, and set a
     * 950x650 preferred size.
     */
    public DemoFrame(RootWindow frame) {
        this.frame = frame;
        confirmations = new WindowSettings(frame);
        rootSupport = new RootSupport(this, globalProperties);
        extraMenus = new ExtraMenus(this);
        buildLayout();
        buildMenus();
        ListenerRegistry.addMapListener(globalProperties.getSettings(), propertiesListener);
        syncMenuState(true);
        tabbedContainer.selectTab(tabbedContainer.getTab(0));
        updateTabBorders();
        tabbedContainer.setPreferredSize(new Dimension(950, 650));
    }

    public RootSupport getRootSupport()
    {
        return rootSupport;
    }

    /**
     * Does nothing when the requested state equals the current one. Otherwise it records the new
     * state, clears the frame's drawn area on deactivation, runs installFrame in either case, and
     * notifies listeners with onActivated or onDeactivated.
     */
    public void setActive(boolean active)
    {
        if(active != visible)
        {
            visible = active;
            // A frame that is not displayable has no graphics and nothing drawn to clear.
            Graphics graphics = visible ? null : frame.getGraphics();
            if(graphics != null)
            {
                graphics.clearRect(0, 0, frame.getWidth(), frame.getHeight());
                graphics.dispose();
            }
            installFrame();
            notifyListeners();
        }
    }

    public JComponent getContentComponent()
    {
        return null;
    }

    /**
     * Rebinds the static sharedLayout to this instance's componentPanel and global properties, so
     * the shared layout follows the frame installed last. It then places mainPanel at BorderLayout
     * center and sets the menu bar.
     */
    private void installFrame()
    {
        componentPanel.setContent(sharedLayout);
        sharedLayout.setGlobalProperties(globalProperties);
        UpdateNotifier.getInstance().addListener(lookAndFeelListener);
        frame.getContentPane().add(mainPanel, "Center");
        frame.setJMenuBar(menuBar);
    }

    /**
     * Assembles the split pane: tab contents in editorPanel on the left and the properties editor
     * on the right. It wires the three tabs and their listeners, then layers the menu properties
     * into globalProperties.
     */
    private void buildLayout()
    {
        tabbedContainer = new TabbedPanel(splitPane, true);
        // The editor works on the settings map of globalProperties. It stays hidden until the
        // properties button sets propertiesShown.
        propertiesEditorPanel = new PropertiesEditorPanel(GlobalProperties.DEFAULT, globalProperties.getSettings(), true);
        propertiesEditorPanel.setOpaque(true);
        propertiesEditorPanel.setBorder(new EmptyBorder(0, 0, 3, 3));
        splitPane.setRightComponent(propertiesEditorPanel);
        propertiesEditorPanel.setVisible(false);
        // Toggling propertiesShown, and not only the editor's visibility, lets layoutListener
        // restore the same state after a tab switch.
        propertiesButton = ButtonFactory.createIconButton(Icons.PROPERTIES, null, 0, new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                propertiesShown = !propertiesShown;
                propertiesEditorPanel.setVisible(propertiesShown);
            }

        });
        propertiesButton.setText(" Properties Editor ");
        propertiesButton.setToolTipText("<html><body><p style='width: 200px;'>Properties Editor that allows you to experiment with properties. The docking windows have more properties than can be controlled via the editor.</p></body></html>");
        // Uses the theme's normal tab-state font so the button matches the tab text. refreshLayout
        // and afterUpdate repeat this lookup.
        propertiesButton.setFont(rootSupport.getDescriptor().getRenderer().getNormalState().getTabStyle().getFont());
        BoxPanel buttonPanel = new BoxPanel(propertiesButton);
        // Negative insets let the button overlap the surrounding tab area edge
        buttonPanel.setBorder(new Border(){

            public boolean isBorderOpaque()
            {
                return false;
            }

            public void paintBorder(Component component, Graphics g, int x, int y, int w, int h)
            {
            }

            public Insets getBorderInsets(Component component)
            {
                return new Insets(-1, -1, -1, -1);
            }

        } );
        editorComponents = (new JComponent[] {
            buttonPanel
        });
        // The container that is configured, given tabs and added to mainPanel below is this
        // instance.
        tabbedContainer = new TabbedPanel(splitPane, true);
        BoxPanel editorPanel = new BoxPanel();
        // editorPanel receives every tab's component through the container listener, and this
        // layout shows only the one whose tab is selected.
        SingleVisibleLayout layout = new SingleVisibleLayout(editorPanel);
        editorPanel.setLayout(layout);
        splitPane.setLeftComponent(editorPanel);
        // Proportional location, which gives 70% of the width to editorPanel. resetToDefaults
        // restores the same value.
        splitPane.setDividerLocation(0.7F);
        // Delegates to the current theme's content-panel border on every call, so a theme change
        // takes effect without rebuilding this border.
        ShapedBorder shapedBorder = new ShapedBorder() {

            public void paintBorder(Component component, Graphics g, int x, int y, int w, int h)
            {
                Border border = getRootSupport().getDescriptor().getSettings().getContentPanel().getAttachment().getBorder();
                if(border instanceof ShapedBorder)
                {
                    border.paintBorder(component, g, x, y, w, h);
                } else
                {
                    // A non-shaped theme border is widened past both sides by its own insets and
                    // made 1 pixel taller. For example, left and right insets of 2 with x=0 and
                    // w=100 paint from x=-2 with width 104.
                    Insets insets = border.getBorderInsets(component);
                    border.paintBorder(component, g, x - insets.left, y, w + insets.left + insets.right, h + 1);
                }
            }

            public Insets getBorderInsets(Component component)
            {
                // Top inset is 1 for SoftBlueIceTheme and 4 for any other descriptor; all other
                // sides are 0.
                return new Insets(rootSupport.getDescriptor() instanceof SoftBlueIceTheme ? 1 : 4, 0, 0, 0);
            }

            public boolean isBorderOpaque()
            {
                return true;
            }

            // Returns a clip shape only when the theme border is itself shaped; otherwise it
            // returns null.
            public Shape getShape(Component component, int x, int y, int width, int height)
            {
                Border border = getRootSupport().getDescriptor().getSettings().getContentPanel().getAttachment().getBorder();
                if(border instanceof ShapedBorder)
                    return ((ShapedBorder)border).getShape(component, x, y, width, height);
                else
                    return null;
            }

        } ;
        // The model stops painting its own border and background and uses shapedBorder with zero
        // insets. The container keeps a 5-pixel empty strip on top.
        tabbedContainer.getModel().setPaintBorder(false).setPaintBackground(false).getContentPanel().getAttachment().setBorder(shapedBorder).setInsets(new Insets(0, 0, 0, 0));
        tabbedContainer.getModel().getContentPanel().getSpec().setShowBorder(true);
        tabbedContainer.setBorder(new EmptyBorder(5, 0, 0, 0));
        layoutManager = new DockLayoutManager(globalProperties, rootSupport, confirmations, extraMenus);
        // Only the first instance creates the shared layout, bound to its own confirmations.
        // Later instances reuse it.
        if(sharedLayout == null)
        {
            sharedLayout = new SharedLayout(confirmations);
            sharedLayout.setGlobalProperties(globalProperties);
        }
        componentPanel.setContent(sharedLayout);
        // setBounds keeps the requested position but replaces the requested size with the split
        // pane's current width and height.
        tabbedHost = new TabbedHost(this) {

            public void setBounds(int x, int y, int w, int h)
            {
                super.setBounds(x, y, splitPane.getWidth(), splitPane.getHeight());
            }

        } ;
        // Tab order matters: index 0 is what "Restore Default Layout" checks, and the constructor
        // and resetToDefaults select it.
        DragItem tabs[] = new DragItem[3];
        tabs[0] = new DragItem("Docking Example Application", Icons.APPLICATION, layoutManager, null);
        tabs[0].addListener(layoutListener);
        tabs[1] = new DragItem("Docking Components", Icons.COMPONENTS, componentPanel, null);
        tabs[1].addListener(layoutListener);
        // A second listener on the components tab disables the six save/load items while it is
        // selected and re-enables them on deselection.
        tabs[1].addListener(new DragListenerBase() {
            public void onSelected(Link link){
                for(int i = 0; i < layoutItems.length; i++)
                    layoutItems[i].setEnabled(false);

            }

            public void onDeselected(Link link){
                for(int i = 0; i < layoutItems.length; i++)
                    layoutItems[i].setEnabled(true);

            }

        } );
        tabs[2] = new DragItem("Tabbed Panel Demo", Icons.TABBED_PANEL, tabbedHost, null);
        tabs[2].addListener(tabbedListener);
        tabbedContainer.addListener(new Listener() {

            // Mirrors tab contents into editorPanel. Tabs with a null component are skipped when
            // added and when removed.
            public void onAdded(PanelEvent event)
            {
                if(event.getPanel().getComponent() != null)
                    editorPanel.add(event.getPanel().getComponent());
            }

            public void onRemoved(TabMenuEvent event){
                if(event.getPanel().getComponent() != null)
                    editorPanel.remove(event.getPanel().getComponent());
            }

            public void onDragged(MouseInteractionEvent event)
            {
            }

            public void onDropped(MouseInteractionEvent event)
            {
            }

            public void onDragAborted(PanelEvent event)
            {
            }

            // Shows only the selected tab's component through the single-visible layout.
            public void onSelected(Link link)
            {
                if(link.getPanel().getComponent() != null)
                    layout.setVisibleComponent(link.getPanel().getComponent());
            }

            public void onDeselected(Link link)
            {
            }

            public void onHighlighted(Link link)
            {
            }

            public void onDehighlighted(Link link)
            {
            }

            public void onMoved(PanelEvent event)
            {
            }

        } );
        for(int i = 0; i < tabs.length; i++)
            tabbedContainer.addTab(tabs[i]);

        rootSupport.attach(tabbedContainer);
        mainPanel.add(tabbedContainer, "Center");
        // Both layers are added into globalProperties, so values written by the settings menu and
        // by extraMenus reach what the editor and syncMenuState read.
        globalProperties.addProperties(properties);
        globalProperties.addProperties(extraMenus.getProperties());
        // Needs propertiesButton, tabbedHost and extraMenus, all of which are assigned above.
        refreshLayout();
    }

    /**
     * Call order sets the menu bar order: tool item, window, layout, settings, the tabbed-panel
     * menus (disabled at first), then help.
     */
    private void buildMenus()
    {
        menuBar.add(createToolItem());
        menuBar.add(getWindowMenu());
        menuBar.add(createLayoutMenu());
        menuBar.add(createSettingsMenu());
        dynamicMenus = tabbedHost.getMenus();
        for(int i = 0; i < dynamicMenus.length; i++)
        {
            dynamicMenus[i].setEnabled(false);
            menuBar.add(dynamicMenus[i]);
        }

        menuBar.add(createHelpMenu());
    }

    /**
     * Creates the item on first call and returns the cached one afterwards.
     */
    private JMenuItem createToolItem()
    {
        if(toolItem != null)
        {
            return toolItem;
        } else
        {
            toolItem = ToolItemFactory.createToolItem(frame, true);
            return toolItem;
        }
    }

    private JMenu createLayoutMenu()
    {
        if(layoutMenu != null)
            return layoutMenu;
        JMenu menu = new JMenu("Docking Layout");
        menu.add(MenuFactory.createMenuItem("Restore Default Layout", new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // With tab 0 selected only the layout manager's layout is cleared; on any other
                // tab only the shared layout is reset.
                if(tabbedContainer.getTab(0).isSelected())
                    layoutManager.clearLayout();
                else
                    sharedLayout.resetLayout();
            }

        } ));
        menu.addSeparator();
        int index = 0;
        // `index` keeps running across both loops, so the save items fill layoutItems 0 to 2 and
        // the load items fill 3 to 5.
        for(int i = 0; i < 3; i++)
        {
            // A final copy of the loop index, so each listener keeps its own slot.
            final int slot = i;
            layoutItems[index] = MenuFactory.createMenuItem("Save Layout " + i, new ActionListener() {

                public void actionPerformed(ActionEvent event)
                {
                    try
                    {
                        // Serializes through saveState into memory. The slot is replaced only if
                        // nothing throws, and an IOException is rethrown unchecked.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        ObjectOutputStream out = new ObjectOutputStream(stream);
                        saveState(out);
                        out.close();
                        savedLayouts[slot] = stream.toByteArray();
                    }
                    catch(IOException e)
                    {
                        throw new RuntimeException(e);
                    }
                }

            } );
            menu.add(layoutItems[index]);
            index++;
        }

        menu.addSeparator();
        for(int i = 0; i < 3; i++)
        {
            final int slot = i;
            layoutItems[index] = MenuFactory.createMenuItem("Load Layout " + i, new ActionListener() {

                public void actionPerformed(ActionEvent event)
                {
                    // An empty slot makes loading clear both the manager's layout and the shared
                    // layout.
                    if(savedLayouts[slot] == null)
                    {
                        resetLayout();
                    } else
                    {
                        try
                        {
                            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(savedLayouts[slot]));
                            loadState(ois);
                            ois.close();
                        }
                        catch(IOException e)
                        {
                            throw new RuntimeException(e);
                        }
                    }
                }

            } );
            menu.add(layoutItems[index]);
            index++;
        }

        layoutMenu = menu;
        return menu;
    }

    /**
     * Copies values from globalProperties into the check boxes and orientation items. With update
     * set it also turns off the confirmation, middle-close and alpha-indicator items and reapplies
     * extraMenus.
     */
    private void syncMenuState(boolean update)
    {
        // With update set both confirmation flags are set false first, so the confirm items below
        // read back that state; otherwise they keep the user's choice.
        if(update)
        {
            confirmations.setConfirmClose(false);
            confirmations.setConfirmDock(false);
        }
        titleBarVisibleItem.setSelected(globalProperties.getTitleBar().getSettings().isVisible());
        continuousSplitItem.setSelected(globalProperties.getSplit().isContinuous());
        continuousBarItem.setSelected(globalProperties.getWindowBar().isContinuous());
        // The mappings match the handlers: scroll is checked only for ENABLED, and select-on-press
        // only for the FIXED size mode.
        scrollTabsItem.setSelected(globalProperties.getTabs().getSettings().getExpandMode() == ExpandMode.ENABLED);
        selectTabOnPressItem.setSelected(globalProperties.getTabs().getSettings().getSizeMode() == SizeMode.FIXED);
        confirmCloseItem.setSelected(confirmations.isConfirmClose());
        confirmDockItem.setSelected(confirmations.isConfirmDock());
        // Linear search for the current orientation. For example, a match at ORIENTATIONS[2]
        // selects tabOrientationItems[2], and the ButtonGroup clears the others. With no match
        // nothing changes.
        Orientation orientation = globalProperties.getTabs().getSettings().getOrientation();
        int i = 0;
        do
        {
            if(i >= Orientation.ORIENTATIONS.length)
                break;
            if(Orientation.ORIENTATIONS[i] == orientation)
            {
                tabOrientationItems[i].setSelected(true);
                break;
            }
            i++;
        } while(true);
        orientation = globalProperties.getTitleBar().getSettings().getOrientation();
        int j = 0;
        do
        {
            if(j >= Orientation.ORIENTATIONS.length)
                break;
            if(Orientation.ORIENTATIONS[j] == orientation)
            {
                titleOrientationItems[j].setSelected(true);
                break;
            }
            j++;
        } while(true);
        // doClick on a checked item unchecks it and fires its listener, which removes the mouse
        // binding or restores the default indicator style. Only the constructor and the two reset
        // paths pass true.
        if(update)
        {
            if(closeMiddleItem.isSelected())
                closeMiddleItem.doClick();
            if(alphaIndicatorItem.isSelected())
                alphaIndicatorItem.doClick();
            extraMenus.apply();
        }
    }

    /**
     * Built once and cached. Every check box except the confirmation pair writes into the
     * `properties` layer rather than globalProperties.
     */
    private JMenu createSettingsMenu()
    {
        if(settingsMenu != null)
            return settingsMenu;
        settingsMenu = new JMenu("Docking Example Settings");
        JMenuItem item = new JMenuItem("Reset to Defaults");
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Flags the local layer for reset, then re-syncs with update set so the special
                // items are cleared as well.
                properties.getSettings().setReset(true);
                syncMenuState(true);
            }

        } );
        settingsMenu.add(item);
        settingsMenu.add(new JSeparator());
        titleBarVisibleItem = new CheckMenuItem("Title Bar Visible");
        titleBarVisibleItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                boolean selected = ((CheckMenuItem)event.getSource()).isSelected();
                properties.getTitleBar().getSettings().setVisible(selected);
            }

        } );
        settingsMenu.add(titleBarVisibleItem);
        continuousSplitItem = new CheckMenuItem("Split Window Continuous Layout");
        continuousSplitItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                boolean selected = ((CheckMenuItem)event.getSource()).isSelected();
                properties.getSplit().setContinuous(selected);
            }

        } );
        settingsMenu.add(continuousSplitItem);
        continuousBarItem = new CheckMenuItem("Window Bar Resize Continuous Layout");
        continuousBarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                boolean selected = ((CheckMenuItem)event.getSource()).isSelected();
                properties.getWindowBar().setContinuous(selected);
            }

        } );
        settingsMenu.add(continuousBarItem);
        scrollTabsItem = new CheckMenuItem("Scroll Tabs");
        scrollTabsItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                boolean selected = ((CheckMenuItem)event.getSource()).isSelected();
                // Checked selects ENABLED and unchecked selects WRAP.
                properties.getTabs().getSettings().setExpandMode(selected ? ExpandMode.ENABLED : ExpandMode.WRAP);
            }

        } );
        settingsMenu.add(scrollTabsItem);
        selectTabOnPressItem = new CheckMenuItem("Select Tab on Mouse Button Press");
        selectTabOnPressItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                boolean selected = ((CheckMenuItem)event.getSource()).isSelected();
                // Checked selects the FIXED size mode and unchecked selects STRETCH.
                properties.getTabs().getSettings().setSizeMode(selected ? SizeMode.FIXED : SizeMode.STRETCH);
            }

        } );
        settingsMenu.add(selectTabOnPressItem);
        closeMiddleItem = new CheckMenuItem("Close Tab with Middle Mouse Button");
        closeMiddleItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Adds or removes MouseBinding.DEFAULT on the layout manager and the matching
                // binding on the shared layout together, so both panels behave alike.
                if(((AbstractButton)event.getSource()).isSelected())
                {
                    layoutManager.getDockingRoot().addClickHandler(MouseBinding.DEFAULT);
                    sharedLayout.installMouseBinding();
                } else
                {
                    layoutManager.getDockingRoot().removeClickHandler(MouseBinding.DEFAULT);
                    sharedLayout.removeMouseBinding();
                }
            }

        } );
        settingsMenu.add(closeMiddleItem);
        alphaIndicatorItem = new CheckMenuItem("Alpha Blended Split Indicator");
        alphaIndicatorItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if(((AbstractButton)event.getSource()).isSelected())
                {
                    // Blue at alpha 128 of 255. The other three style colors are this color scaled
                    // by 0.7, 0.7 and 0.5.
                    Color color = new Color(100, 140, 255, 128);
                    properties.getIndicator().setStyle(new SplitIndicatorStyle(color, ColorUtils.scale(color, 0.7), ColorUtils.scale(color, 0.7), ColorUtils.scale(color, 0.5)));
                } else
                {
                    // Unchecking restores ConstraintSpec.DEFAULT on the existing style instead of
                    // removing it.
                    properties.getIndicator().getStyle().setSpec(ConstraintSpec.DEFAULT);
                }
            }

        } );
        settingsMenu.add(alphaIndicatorItem);
        settingsMenu.add(new JSeparator());
        settingsMenu.add(extraMenus.getMenu());
        JMenu confirmMenu = new JMenu("Confirmation");
        confirmCloseItem = new CheckMenuItem("Confirm Close");
        confirmCloseItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // The confirmation items write confirmations directly, bypassing the
                // properties layer.
                confirmations.setConfirmClose(((AbstractButton)event.getSource()).isSelected());
            }

        } );
        confirmMenu.add(confirmCloseItem);
        confirmDockItem = new CheckMenuItem("Confirm Undock/Dock");
        confirmDockItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                confirmations.setConfirmDock(((AbstractButton)event.getSource()).isSelected());
            }

        } );
        confirmMenu.add(confirmDockItem);
        settingsMenu.add(confirmMenu);
        JMenu tabOrientationMenu = new JMenu("Tab Orientation");
        ButtonGroup group = new ButtonGroup();
        // Builds four items labelled from Orientation.values(), with item 0 checked at first. The
        // ButtonGroup keeps exactly one item selected.
        for(int i = 0; i < 4;i++)
        {
            final Orientation orientation = Orientation.values()[i];
            tabOrientationItems[i] = new JCheckBoxMenuItem(orientation.toString());
            group.add(tabOrientationItems[i]);
            tabOrientationItems[i].setSelected(i == 0);
            tabOrientationItems[i].addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent event)
                {
                    properties.getTabs().getSettings().setOrientation(orientation);
                    // The tab area alignment becomes VERTICAL for a vertical orientation and
                    // HORIZONTAL otherwise.
                    properties.getTabs().getTabArea().getMetrics().getAlignment().setValue(orientation.isVertical() ? Orientation.VERTICAL : Orientation.HORIZONTAL);
                }

            } );
            tabOrientationMenu.add(tabOrientationItems[i]);
        }

        settingsMenu.add(tabOrientationMenu);
        JMenu titleOrientationMenu = new JMenu("Title Bar Orientation");
        ButtonGroup titleGroup = new ButtonGroup();
        for(int i = 0; i < 4; i++)
        {
            final Orientation orientation = Orientation.values()[i];
            titleOrientationItems[i] = new JCheckBoxMenuItem(orientation.toString());
            titleGroup.add(titleOrientationItems[i]);
            titleOrientationItems[i].setSelected(i == 0);
            titleOrientationItems[i].addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent event)
                {
                    // Besides the orientation, this sets the title bar's alternate orientation by
                    // the same vertical/horizontal rule and its alignment from
                    // orientation.getAlignment().
                    properties.getTitleBar().getSettings().setOrientation(orientation);
                    properties.getTitleBar().getSettings().setAlternateOrientation(orientation.isVertical() ? Orientation.VERTICAL : Orientation.HORIZONTAL);
                    properties.getTitleBar().getSettings().getMetrics().getAlignment().setValue(orientation.getAlignment());
                }

            } );
            titleOrientationMenu.add(titleOrientationItems[i]);
        }

        settingsMenu.add(titleOrientationMenu);
        return settingsMenu;
    }

    /**
     * Created lazily by rootSupport and cached.
     */
    private JMenu getWindowMenu()
    {
        if(windowMenu == null)
            windowMenu = rootSupport.createWindowMenu();
        return windowMenu;
    }

    private JMenu createHelpMenu()
    {
        if(helpMenu != null)
            return helpMenu;
        JMenu menu = new JMenu("Help");
        // The Reset, Print Layout and Show Layout Frame items are added only in demo mode; About
        // is always present.
        if(RootWindow.isDemoMode())
        {
            menu.add(MenuFactory.createMenuItem("Reset", new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    resetToDefaults();
                }

            } ));
            menu.add(MenuFactory.createMenuItem("Print Layout (only application demo)", new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    // Writes a fixed heading followed by LayoutPrinter's formatting of the layout
                    // manager's docking root to standard output.
                    System.out.println("Root Window Layout\n==================\n\n" + LayoutPrinter.format(layoutManager.getDockingRoot()) + "\n\n");
                }

            } ));
            menu.add(MenuFactory.createMenuItem("Show Layout Frame", new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    LayoutPrinter.createFrame("Main RootWindow", layoutManager.getDockingRoot()).setVisible(true);
                }

            } ));
        }
        menu.add(MenuFactory.createMenuItem("About", new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                frame.showAboutDialog(true);
            }

        } ));
        helpMenu = menu;
        return menu;
    }

    /**
     * Iterates over an array copy, so a listener that changes `listeners` during the callback
     * cannot disturb the loop.
     */
    private void notifyListeners()
    {
        Object listenerArray[] = listeners.toArray();
        for(int i = 0; i < listenerArray.length; i++)
        {
            SelectionListener listener = (SelectionListener)listenerArray[i];
            if(visible)
                listener.onActivated(this);
            else
                listener.onDeactivated(this);
        }

    }

    /**
     * Saves only the layout manager's state; the shared layout is not part of the stream.
     * loadState reads the same format back.
     */
    public void saveState(ObjectOutputStream out)
        throws IOException
    {
        layoutManager.saveState(out);
    }

    /**
     * Clears both layouts, unlike "Restore Default Layout", which clears only one depending on the
     * selected tab.
     */
    public void resetLayout()
    {
        layoutManager.clearLayout();
        sharedLayout.resetLayout();
    }

    public void loadState(ObjectInputStream ois)
        throws IOException
    {
        layoutManager.loadState(ois);
    }

    /**
     * Reapplies theme-derived values: tab borders and padding, extraMenus state, the button font,
     * and the tabbed panel.
     */
    public void refreshLayout()
    {
        updateTabBorders();
        extraMenus.update();
        propertiesButton.setFont(rootSupport.getDescriptor().getRenderer().getNormalState().getTabStyle().getFont());
        tabbedHost.refresh();
    }

    /**
     * Resets both property layers and clears propertiesShown before the sync. It closes any open
     * menu path, restores the divider and tab 0, hides and resets the editor, then resets the dock
     * and the tabbed panel.
     */
    public void resetToDefaults()
    {
        globalProperties.getSettings().setReset(true);
        properties.getSettings().setReset(true);
        propertiesShown = false;
        syncMenuState(true);
        resetLayout();
        MenuSelectionManager.defaultManager().clearSelectedPath();
        splitPane.setDividerLocation(0.7F);
        tabbedContainer.selectTab(tabbedContainer.getTab(0));
        propertiesEditorPanel.setVisible(false);
        propertiesEditorPanel.resetAll();
        extraMenus.apply();
        rootSupport.getSettings();
        layoutManager.resetDock();
        tabbedHost.reset();
    }

    /**
     * Wraps the theme's content shadow and pads every tab. For example, theme insets (2,4,2,4)
     * become (3,7,3,7): one extra pixel on top and bottom, three on each side.
     */
    private void updateTabBorders()
    {
        final ValueDescriptor descriptor = rootSupport.getDescriptor();
        final ShadowStyle shadowStyle = descriptor.getSettings().getContentPanel().getSpec().getShadowStyle();
        // A theme without a shadow style clears the container's shadow as well.
        if(shadowStyle == null)
        {
            tabbedContainer.getModel().getContentPanel().getSpec().setShadowStyle(null);
        } else
        {
            // Wraps the theme's shadow so it lines up with a non-shaped content border
            ShadowStyle adjustedShadow = new ShadowStyle() {

                // The plain overload draws nothing; only the orientation-aware overload below
                // delegates.
                public void paint(Component component, Graphics g, int x, int y, int w, int h)
                {
                }

                public void paint(Component component, Graphics g, int x, int y, int w, int h, Orientation orientation, boolean up, boolean down)
                {
                    Border border = descriptor.getSettings().getContentPanel().getAttachment().getBorder();
                    if(border instanceof ShapedBorder)
                    {
                        shadowStyle.paint(component, g, x, y, w, h, orientation, up, down);
                    } else
                    {
                        // Uses the same widening as the content border, so the shadow lines up
                        // with a non-shaped border painted past the component's sides.
                        Insets insets = border.getBorderInsets(component);
                        shadowStyle.paint(component, g, x - insets.left, y, w + insets.left + insets.right, h + 1, orientation, up, down);
                    }
                }

                public Color getColor(Component component)
                {
                    return shadowStyle.getColor(component);
                }

            } ;
            tabbedContainer.getModel().getContentPanel().getSpec().setShadowStyle(adjustedShadow);
        }
        for(int i = 0; i < tabbedContainer.getTabCount();i++)
        {
            Insets insets = descriptor.getRenderer().getNormalState().getTabStyle().getInsets();
            ((DragItem)tabbedContainer.getTab(i)).getProperties().getNormalState().getTabStyle().setInsets(new Insets(insets.top + 1, insets.left + 3, insets.bottom + 1, insets.right + 3));
        }

    }




}
