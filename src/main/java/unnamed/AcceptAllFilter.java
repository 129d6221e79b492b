/*
 * Shared filter whose accept ignores its argument and returns true for every item, null included.
 */
package unnamed;

/**
 * A filter that accepts every item.
 */
public class AcceptAllFilter implements Filter
{
    public static AcceptAllFilter INSTANCE = new AcceptAllFilter();
    
    private AcceptAllFilter()
    {
        
    }
    
    public boolean accept(Item item)
    {
        return true;
    }
}
