/*
 * Tree node holding a link to another node, written by its index rather than as an object.
 * writeState appends the index after the parent's state. readState reads it back only from
 * version 3 onward and maps -1 to null, so older streams leave next untouched.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class ChainedSerializable extends TreeNode {
   private TreeNode next;
   public ChainedSerializable() {
   }
   public ChainedSerializable(TreeNode node) {
      super(node);
   }
   public TreeNode getNext() {
      return next;
   }
   public void setNext(TreeNode next) {
      this.next = next;
   }
   public void writeState(ObjectOutputStream out, WriteContext context)
         throws IOException {
      super.writeState(out, context);
      out.writeInt(indexOf(next));
   }
   public void readState(ObjectInputStream in, ReadContext context)
         throws IOException {
      super.readState(in, context);
      if (context.getVersion() >= 3) {
         int nextIndex = in.readInt();
         next = nextIndex == -1 ? null : getChild(nextIndex);
      }
   }
}
