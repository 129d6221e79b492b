/*
 * Abstract base joining BaseComponent with the Paintable interface, adding no members.
 */
package unnamed;

public abstract class BaseView extends BaseComponent implements Paintable
{
    
}
