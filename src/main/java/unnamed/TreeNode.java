/*
 * Mutable tree of layout nodes; each node keeps an ordered child list, a parent link, a weakly
 * held LayoutComponent result, layered node settings and a placement. Moves keep parent links
 * consistent because setParent detaches a node from its old parent before insertChild adds it.
 * writeTree streams a subtree depth first: the child count, each child, the node's own state, then
 * a flag saying whether its result was live. readTree reads children first and then either
 * computes a component from them or passes the first child's component up. Subclasses supply
 * compute and copy.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class TreeNode {
  public static final SessionContext defaultSettings = new SessionContext();

  private TreeNode parent;
  /**
   * Held weakly so the tree never keeps a component alive on its own; get() turns null once the
   * component is collected.
   */
  private WeakReference cachedResult = new WeakReference(null);
  private final ArrayList children = new ArrayList();
  private SessionContext settings;
  /**
   * The context whose properties act as parent of this node's settings; setSettingsRef swaps that
   * parent.
   */
  private SessionContext settingsRef = defaultSettings;
  private Orientation placement;

  public abstract LayoutComponent compute(RestoreContext input, ArrayList children);

  public abstract TreeNode copy();

  public TreeNode() {
    this.settings = new SessionContext(defaultSettings);
  }

  public TreeNode(TreeNode src) {
    // Deep-copies the source's settings and reparents the copy from the source's reference context
    // to defaultSettings, matching this node's initial settingsRef. Children and parent are not
    // copied.
    settings = new SessionContext(src.getSettings().getProperties().copy(true, true));
    settings.getProperties().replaceParent(src.getSettingsRef().getProperties(), defaultSettings.getProperties());
    placement = src.getPlacement();
  }

  public boolean isAttached() {
    // In this class a root is never attached, so true needs an override on some ancestor.
    return parent != null && parent.isAttached();
  }

  public void addChild(TreeNode node) {
    // A node that is already a child keeps its position here; use insertChild to move it.
    if (node.parent != this)
      insertChild(node, children.size());
  }

  public void insertChild(TreeNode node, int pos) {
    if (pos == -1)
      pos = children.size();

    if (node.parent == this) {
      int index = children.indexOf(node);
      if (index != pos) {
        children.remove(index);
        // Removing the node first shifts later entries left, so the target drops by one when the
        // old index comes before it. Example: [A,B,C] with A moved to 2 gives [B,C], then an
        // insert at 1 gives [B,A,C].
        children.add(index < pos ? pos - 1 : pos, node);
      }
    } else {
      node.setParent(this);
      children.add(pos, node);
    }

  }

  public void removeChild(TreeNode node) {
    // The parent link is cleared only when the node really was a child.
    if (children.remove(node))
      node.parent = null;
  }

  public void clearResult(LayoutComponent root) {
    // Forgets the result only when it is this exact root, then applies the same test to the whole
    // subtree.
    if (cachedResult.get() == root)
      cachedResult = new WeakReference(null);

    for (int i = 0; i < childCount(); i++)
      getChild(i).clearResult(root);
  }

  public void replaceWith(TreeNode src) {
    if (src == this || parent == null)
      return;

    // The replacement is detached from its old parent first; the position is looked up only
    // afterwards, because that detach can shift indices in this list. A sibling leaves the list
    // here, as setParent keeps a node that already has this parent.
    if (src.parent == parent)
      parent.children.remove(src);
    src.setParent(parent);
    int pos = parent.children.indexOf(this);
    parent.children.set(pos, src);
    parent = null;
  }

  public int indexOf(TreeNode node) {
    return children.indexOf(node);
  }

  private void setParent(TreeNode parent) {
    if (this.parent == parent)
      return;

    if (this.parent != null)
      this.parent.removeChild(this);
    this.parent = parent;
  }

  public final int childCount() {
    return children.size();
  }

  public final TreeNode getChild(int pos) {
    return (TreeNode)children.get(pos);
  }

  public TreeNode getParent() {
    return parent;
  }

  public void setResult(LayoutComponent root) {
    cachedResult = new WeakReference(root);
  }

  public LayoutComponent getResult() {
    return (LayoutComponent)cachedResult.get();
  }

  public ContextHolder findContext() {
    return parent == null ? null : parent.findContext();
  }

  public LayoutComponent findResult() {
    LayoutComponent node = getResult();
    // A result counts only if it has a root view and no locked or popup ancestor; otherwise the
    // first usable one in a depth-first search of the children is returned.
    if (node != null && node.getRootView() != null && !node.isMinimized() && !node.isFloating())
      return node;

    for (int i = 0; i < childCount(); i++) {
      LayoutComponent next = getChild(i).findResult();
      if (next != null)
        return next;
    }

    return null;
  }

  public void removeAllChildren() {
    while (childCount() > 0)
      removeChild(getChild(0));
  }

  public boolean pruneEmpty() {
    // Walks backwards so removals do not shift indices still to be visited; a node is prunable
    // when it has no children and no result.
    for (int i = childCount() - 1; i >= 0; i--) {
      if (getChild(i).pruneEmpty())
        removeChild(getChild(i));
    }
    return childCount() == 0 && getResult() == null;
  }

  public TreeNode findChildAncestor(TreeNode other) {
    // Climbs from other and returns its ancestor that is a direct child of this node (other itself
    // if it is one), or null when this node is not above it.
    while (other.getParent() != this) {
      other = other.getParent();
      if (other == null)
        return null;
    }
    return other;
  }

  public boolean isWithin(TreeNode other) {
    return this == other || parent != null && parent.isWithin(other);
  }

  public TreeNode getRoot() {
    return parent == null ? this : parent.getRoot();
  }

  public SessionContext getSettings() {
    if (settings == null) {
      settings = new SessionContext(defaultSettings);
      settingsRef = defaultSettings;
    }
    return settings;
  }

  public SessionContext getSettingsRef() {
    return settingsRef == null ? defaultSettings : settingsRef;
  }

  public void setSettingsRef(SessionContext ref) {
    settings.getProperties().replaceParent(settingsRef.getProperties(), ref.getProperties());
    settingsRef = ref;
  }

  public Orientation getPlacement() {
    return placement;
  }

  public void setPlacement(Orientation orientation) {
    placement = orientation;
  }

  public void writeState(ObjectOutputStream out, WriteContext context) throws IOException {
    // Placement is written as an index with -1 for null; readState maps it back through
    // Orientation.values(), so the two must agree.
    out.writeInt(getPlacement() == null ? -1 : getPlacement().getIndex());
    if (context.includesSettings()) {
      settings.getProperties().writeState(out, true);
      getPaneSettings().writeState(out, true);
    }
  }

  public void readState(ObjectInputStream in, ReadContext context) throws IOException {
    // Streams of version 1 carry no placement.
    if (context.getVersion() > 1) {
      int placement = in.readInt();
      setPlacement(placement == -1 ? null : Orientation.values()[placement]);
    }

    if (context.hasSettings()) {
      if (context.loadSettings()) {
        settings.getProperties().readState(in);
        getPaneSettings().readState(in);
      } else {
        StreamUtils.skipState(in);
        StreamUtils.skipState(in);
      }
    }
  }

  public void writeTree(ObjectOutputStream out, WriteContext store, WriteOptions options) throws IOException {
    out.writeInt(childCount());
    for (int i = 0; i < childCount(); i++)
      getChild(i).writeTree(out, store, options);

    LayoutComponent next = getResult();
    writeState(out, store);
    // Uses the same liveness test as findResult, so readTree computes a component only for nodes
    // that had a usable one.
    out.writeBoolean(next != null && !next.isMinimized() && !next.isFloating() && next.getRootView() != null);
  }

  public LayoutComponent readTree(ObjectInputStream in, ReadContext ctx, RestoreContext restore) throws IOException {
    ArrayList children = readChildren(in, ctx, restore);
    readState(in, ctx);
    // Example: a false flag with children [C1, C2] returns C1; with no children it returns null.
    return in.readBoolean() ? compute(restore, children) :
        children.size() > 0 ? (LayoutComponent)children.get(0) : null;
  }

  public ArrayList readChildren(ObjectInputStream in, ReadContext store, RestoreContext restore) throws IOException {
    int count = in.readInt();
    // Existing children are dropped so the stream fully defines the subtree.
    removeAllChildren();

    ArrayList children = new ArrayList();
    for (int i = 0; i < count; i++) {
      TreeNode child = TreeNodeReader.read(in, store, restore);
      addChild(child);
      // Each child's whole subtree is read before the next child's header, matching the
      // depth-first order of writeTree.
      LayoutComponent next = child.readTree(in, store, restore);
      if (next != null)
        children.add(next);
    }

    return children;
  }

  /**
   * The pane settings are the id node of the settings; writeState and readState use this block
   * when settings are streamed.
   */
  public DockNode getPaneSettings() {
    return getSettings().getTabLook();
  }

  public String toString() {
    StringBuffer buffer = new StringBuffer();

    LayoutComponent next = getResult();
    buffer.append(next + ":\n");

    for (int i = 0; i < children.size(); i++)
      buffer.append("  " + children.get(i).toString());
    return buffer.toString();
  }

  public void reset() {
    removeAllChildren();
  }
}
