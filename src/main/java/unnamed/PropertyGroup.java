/*
 * A group of property definitions. The name and description its constructor takes are not kept,
 * as nothing reads them.
 */
package unnamed;

public class PropertyGroup implements ContainerNode
{
	public PropertyGroup(String name, String description)
	{
	}
}
