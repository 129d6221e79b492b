/*
 * A Boolean-typed property: its value type is java.lang.Boolean, loaded once and cached in a
 * static field, and it wraps the inherited getValue and setValue as primitives.
 */
package unnamed;

public class BooleanProperty extends DelegatedProperty {
	public static Class booleanType;

	public BooleanProperty(ContainerNode parent, String key, String label, ValueAccessor access) {
		super(parent, key, (BooleanProperty.booleanType != null ? BooleanProperty.booleanType : (BooleanProperty.booleanType = BooleanProperty.loadClass("java.lang.Boolean"))), label, access);
	}

	public boolean getBoolean(Object node) {
		Boolean val = (Boolean)this.getValue(node);
		// A null stored value reads as false.
		return (val == null ? false : val.booleanValue());
	}

	public void setBoolean(Object node, boolean value) {
		this.setValue(node, Boolean.valueOf(value));
	}

	/**
	 * Rethrows ClassNotFoundException as an unchecked NoClassDefFoundError so it can be called
	 * inside the super constructor argument.
	 */
	public static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
