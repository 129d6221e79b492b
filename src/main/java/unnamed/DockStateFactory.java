/*
 * Creates settings nodes; copy throws ClassCastException unless given a DockState.
 */
package unnamed;

public class DockStateFactory {
  private DockStateFactory() {
  }

  public static DockNode create(ContainerNode items) {
    return new DockState(items);
  }

  public static DockNode copy(DockNode node) {
    return new DockState((DockState)node);
  }
}
