/*
 * Storage of property values: a DelegatedProperty hands every read, write and reset to it,
 * passing itself and the target.
 */
package unnamed;

public interface ValueAccessor
{
	Object read(DelegatedProperty property, Object target);

	void write(DelegatedProperty property, Object target, Object value);

	void resetValue(DelegatedProperty property, Object target);

	boolean isReadable(DelegatedProperty property, Object target);

	boolean isWritable(DelegatedProperty property, Object target);
}
