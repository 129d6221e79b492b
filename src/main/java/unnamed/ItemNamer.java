/*
 * Produces a String description for a layout component.
 */
package unnamed;

public interface ItemNamer 
{
	public String describe(LayoutComponent component);
	
}
