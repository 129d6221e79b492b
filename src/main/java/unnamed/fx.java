/*
 * The value class of FxProperty; it has no members.
 */
package unnamed;

public class fx
{
}
