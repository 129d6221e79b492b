/*
 * Interface for a Source that converts one value into another and exposes a StateHolder through
 * iterator.
 */
package unnamed;

/**
 * The value converter interface.
 *
 */
public interface ValueConverter extends Source
{
    /**
     * Converts a value to another value.
     * 
     * @param value
     *            The value to be converted.
     * @return The conversion result.
     */
    public Object lookup(Object value);

    public StateHolder iterator();
}
