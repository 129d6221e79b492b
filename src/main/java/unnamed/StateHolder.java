/*
 * Cursor over key/value entries: the current entry's key and value, a step to the next entry, and
 * whether an entry is left.
 */
package unnamed;

public interface StateHolder {
	public Object getKey();
	public Object getValue();
	public void advance();
	public boolean hasNext();
}
