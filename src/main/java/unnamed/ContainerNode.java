/*
 * Marks a group that owns property definitions; each definition names its group as handler.
 */
package unnamed;

public interface ContainerNode
{
}
