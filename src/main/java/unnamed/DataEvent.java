/*
 * Event handed to ListenerBase.dataChanged; it carries no data of its own.
 */
package unnamed;

public class DataEvent
{
}
