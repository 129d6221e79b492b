/*
 * Static helper that only forwards an object stream to DockState.skip, which reads past one stored
 * state, passing on any IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Utility methods for reading streams
 * 
 *
 */
public final class StreamUtils
{
    private StreamUtils()
    {
        
    }
    
    /**
     * Reads past one stored settings node in the given stream.
     */
    public static void skipState(ObjectInputStream in) throws IOException
    {
        DockState.skip(in);
    }
}
