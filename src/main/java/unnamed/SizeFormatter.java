/*
 * Turns a byte count into a string with a 1024-based unit prefix, keeping up to two decimals.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * Formats byte sizes as human readable strings using binary (1024 based)
 * units, rounded to at most two decimals. Negative sizes give "Unknown".
 */
public class SizeFormatter
{
    private final static String[] units = {"", "k", "M", "G", "T", "P"};
    private final static DecimalFormat format = new DecimalFormat("0.##");
    
    /**
     * Returns a human readable string for a value.
     */
    public final static String formatSize(long value)
    {
        if(value < 0)
        {
            return "Unknown";
        }
        
        long divisor = 1024;
        int i = 0;
        
        // The divisor grows by 1024 until it is at least the value; 1536 leaves divisor 1048576
        // and i 1, so 1536/1024 gives "1.5 kB", while exactly 1024 stays "1024 B".
        while(value > divisor)
        {
            divisor <<= 10;
            i++;
        }
        
        double size = (double)value / (divisor >> 10);
        return format.format(size) + " " + units[i] + "B";
    }
}
