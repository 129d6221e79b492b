/*
 * Marks a child that a TreeSource hands out by position.
 */
package unnamed;

public interface ArrayConsumer
{
}
