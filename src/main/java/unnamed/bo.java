/*
 * The value class of BoDescriptor; it has no members.
 */
package unnamed;

public class bo
{
}
