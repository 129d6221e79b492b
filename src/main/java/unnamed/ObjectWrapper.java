/*
 * Wraps one value that never changes. Every DockState therefore gets the same value, copyFor
 * returns this instance, and locking and reset have nothing to do. Equality compares the wrapped
 * values through Comparisons.equal.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
	A Persistable that holds a fixed value.
 */
public class ObjectWrapper implements Persistable {
	private final Object value;

	public ObjectWrapper(Object value) {
		this.value = value;
	}

	public void setLocked(boolean locked ) {}
	public Persistable getParent() { return null; }
	public Object getValue(  DockState s ) { return value; }
	public Object getStoredValue(  DockState s ) { return value; }
	public Persistable getChild(  DockState s ) { return null; }
	public void reset() {}
	public String toString() { return String.valueOf(value); }
	public boolean equals( Object object ) { 
		return ((object != null) && (object instanceof ObjectWrapper) && Comparisons.equal(((ObjectWrapper)object).value, value)); 
	}
	public int hashCode() { return value == null ? 0 : value.hashCode(); }

	public void writeObject(ObjectOutputStream stream) throws IOException {
		// An int 0 is written ahead of the value; readObject and skipObject read only the value,
		// not this int.
		stream.writeInt( 0 );
		stream.writeObject(value);
	}
	
	public boolean isSerializable() { return value instanceof Serializable; }
	
	public static Persistable readObject( ObjectInputStream stream ) throws IOException {
		try {
			return new ObjectWrapper(stream.readObject());
		} catch (ClassNotFoundException x) {
			// Only the message of the ClassNotFoundException is kept in the IOException.
			throw new IOException(x.getMessage());
		}
	}

	public static void skipObject( ObjectInputStream stream ) throws IOException {
		try {
			// Reads the value and discards it, so the stream moves past it.
			stream.readObject();
		} catch (ClassNotFoundException x) {
			throw new IOException(x.getMessage());
		}
	}
	
	public Persistable copyFor(DockState s) { return this; }
}
