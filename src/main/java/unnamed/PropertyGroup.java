/*
 * A named group of property definitions, with a description.
 */
package unnamed;

public class PropertyGroup implements ContainerNode
{
	private String name;
	private String description;

	public PropertyGroup(String name, String description)
	{
		this.name = name;
		this.description = description;
	}
}
