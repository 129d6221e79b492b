/*
 * Options passed along while stored windows are read.
 */
package unnamed;

public class ReadOptions
{
}
