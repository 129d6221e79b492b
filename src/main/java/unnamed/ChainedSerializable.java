/*
 * Tree node holding a link to another node, written by its index rather than as an object.
 * writeFields appends the index after the parent's fields. readFields reads it back only from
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
   public void writeFields(ObjectOutputStream out, WriteContext context)
         throws IOException {
      super.writeFields(out, context);
      out.writeInt(indexOf(next));
   }
   public void readFields(ObjectInputStream in, ReadContext context)
         throws IOException {
      super.readFields(in, context);
      if (context.getVersion() >= 3) {
         int nextIndex = in.readInt();
         next = nextIndex == -1 ? null : nodeAt(nextIndex);
      }
   }
}
