/*
 * Combines HandlerSet and ChildContainer with indexed access to ArrayConsumer children.
 */
package unnamed;

public interface TreeSource extends HandlerSet, ChildContainer {
  ArrayConsumer getChild(int pos);
}
