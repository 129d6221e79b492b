/*
 * Applies a fixed preset to a DockConfiguration. It turns on the root enabled option, puts docked
 * tab areas at the bottom in expand mode with the selected criteria, and switches off all five
 * title-bar buttons as well as tab icon, text, highlight, focus, hover and drag. Floating tab
 * title bars get all five buttons switched on and expand mode. applyDefaults is the public entry
 * and only delegates.
 */
package unnamed;

public class DefaultsConfigurer {
  private DefaultsConfigurer() {
  }

  public static void applyDefaults(DockConfiguration config) {
    applySettings(config);
  }

  private static void applySettings(DockConfiguration config) {
    config.getRootProperties().getEnabledOption().set(true);
    // setOrientation returns the tab area, which lets setExpandMode chain onto the same object.
    config.getTabProperties().getTabArea().setOrientation(Orientation.BOTTOM).setExpandMode(ExpandMode.ENABLED);
    config.getTabProperties().getTabArea().getCriteria().set(Criteria.SELECTED);
    config.getTabProperties().getTitleBar().getButtons().getCloseOption().set(false);
    config.getTabProperties().getTitleBar().getButtons().getMinimizeOption().set(false);
    config.getTabProperties().getTitleBar().getButtons().getMaximizeOption().set(false);
    config.getTabProperties().getTitleBar().getButtons().getRestoreOption().set(false);
    config.getTabProperties().getTitleBar().getButtons().getUndockOption().set(false);
    config.getTabProperties().getIconOption().set(false);
    config.getTabProperties().getTextOption().set(false);
    config.getTabProperties().getHighlightOption().set(false);
    config.getTabProperties().getFocusOption().set(false);
    config.getTabProperties().getHoverOption().set(false);
    config.getTabProperties().getDragOption().set(false);

    config.getFloatingProperties().getTabProperties().getTitleBar().getButtons().getCloseOption().set(true);
    config.getFloatingProperties().getTabProperties().getTitleBar().getButtons().getMinimizeOption().set(true);
    config.getFloatingProperties().getTabProperties().getTitleBar().getButtons().getMaximizeOption().set(true);
    config.getFloatingProperties().getTabProperties().getTitleBar().getButtons().getRestoreOption().set(true);
    config.getFloatingProperties().getTabProperties().getTitleBar().getButtons().getUndockOption().set(true);
    config.getFloatingProperties().getTabProperties().getTabArea().setExpandMode(ExpandMode.ENABLED);
  }

}
