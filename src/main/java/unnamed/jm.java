/*
 * The value class of JmDescriptor; it has no members.
 */
package unnamed;

public class jm
{
}
