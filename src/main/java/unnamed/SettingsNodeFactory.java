/*
 * Creates settings nodes; copy throws ClassCastException unless given a SettingsNode.
 */
package unnamed;

public class SettingsNodeFactory {
  private SettingsNodeFactory() {
  }

  public static DockNode create(ContainerNode items) {
    return new SettingsNode(items);
  }

  public static DockNode copy(DockNode node) {
    return new SettingsNode((SettingsNode)node);
  }
}
