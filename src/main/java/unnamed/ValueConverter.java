/*
 * A map: a Source that gives the value held for a key through lookup and walks its entries
 * with the StateHolder from iterator.
 */
package unnamed;

/**
 * A map read by key and walked by cursor.
 *
 */
public interface ValueConverter extends Source
{
    /**
     * Returns the value held for a key.
     * 
     * @param key
     *            The key to look up.
     * @return The value, or null when the map holds none.
     */
    public Object lookup(Object key);

    public StateHolder iterator();
}
