/*
 * Array-backed list of ListItem that grows on demand. clear only resets the size, so the array and
 * its capacity are reused.
 */
package unnamed;

import java.io.Serializable;

public final class ItemList extends BaseView implements Serializable {
   private static final long serialVersionUID = 1L;
   private ListItem[] items;
   private int size;
   public ItemList() {
      this(10);
   }
   public ItemList(int capacity) {
      items = new ListItem[capacity];
   }
   public boolean add(ListItem item) {
      ensureCapacity(size + 1);
      items[size++] = item;
      return true;
   }
   public void clear() {
      size = 0;
   }
   public ListItem get(int index) {
      checkIndex(index);
      return items[index];
   }
   public int size() {
      return size;
   }
   private void reallocate(int capacity) {
      ListItem[] newArray = new ListItem[capacity];
      System.arraycopy(items, 0, newArray, 0, size);
      items = newArray;
   }
   private void ensureCapacity(int capacity) {
      // Growth doubles the needed size: a full list of 10 reallocates to 22 when one more item is
      // added, and capacity 0 grows to 2.
      if (items.length < capacity) reallocate(capacity << 1);
   }
}
