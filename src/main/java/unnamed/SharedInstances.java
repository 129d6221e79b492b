/*
 * Six static accessors that all hand out one ButtonCreator, typed as Settings and created when the
 * class loads.
 */
package unnamed;

/**
 * A collection of accessor methods that all return the same shared instance.
 *
 */
public class SharedInstances
{
    /**
     * Since every accessor returns this same object, a change made through one of them is seen
     * through all the others.
     */
    private final static ButtonCreator INSTANCE = new ButtonCreator();
    
    private SharedInstances()
    {
        
    }
    
    public static Settings getPrimary()
    {
        return INSTANCE;
    }
    
    public static Settings getSecondary()
    {
        return INSTANCE;
    }
    
    public static Settings getTertiary()
    {
        return INSTANCE;
    }
    
    public static Settings getQuaternary()
    {
        return INSTANCE;
    }
    
    public static Settings getQuinary()
    {
        return INSTANCE;
    }
    
    public static Settings getSenary()
    {
        return INSTANCE;
    }
}
