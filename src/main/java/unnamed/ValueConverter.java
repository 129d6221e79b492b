/*
 * Interface for a Source that converts one value into another and exposes a StateHolder through
 * getHandle.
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
    public Object convert(Object value);

    public StateHolder getHandle();
}
