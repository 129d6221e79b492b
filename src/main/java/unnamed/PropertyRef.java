/*
 * Refers to a dock property by its name string so the reference can be streamed and resolved
 * later. resolve looks up the key object by that name in the node's property map and returns the
 * node's value for it, or null for a null node. write emits the tag 2 before the name; read reads
 * only the name, so the tag must already have been consumed.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PropertyRef implements Streamable {
  private String field;

  private PropertyRef(String field) {
    this.field = field;
  }

  public PropertyRef(PropertyAccessor property) {
    this.field = property.getName();
  }

  public DockState resolve(DockState node) {
    return node == null ? null : node.getProperty((PropertyAccessor)node.getPropertyMap().get(field));
  }

  public String toString() {
    return "(property '" + field + "')";
  }

  public void write(ObjectOutputStream out) throws IOException {
    out.writeInt(2);
    out.writeUTF(field);
  }

  public static Streamable read(ObjectInputStream in) throws IOException {
    return new PropertyRef(in.readUTF());
  }
}
