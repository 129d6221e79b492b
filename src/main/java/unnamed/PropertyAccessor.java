/*
 * Reads, writes and removes one named, typed property on whatever bean is passed in, and reports
 * for each bean whether reading and writing are allowed.
 */
package unnamed;

/**
 * Accessor for a named property of an object.
 */
public interface PropertyAccessor {
   String getName();
   String getDescription();
   Class getType();
   ContainerNode getHandler();
   Object getValue(Object bean) throws AccessException;
   void setValue(Object bean, Object value) throws ReadOnlyException,
         AccessException, ConstraintException;
   boolean isReadable(Object bean);
   boolean isWritable(Object bean);
   void remove(Object bean) throws ReadOnlyException, LockException;
}
