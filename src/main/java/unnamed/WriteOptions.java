/*
 * Options passed along while a layout is written.
 */
package unnamed;

public class WriteOptions
{
}
