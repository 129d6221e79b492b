/*
 * Thrown when a node cannot be replaced in its tree.
 */
package unnamed;

public class LayoutException extends Exception {
	private static final long serialVersionUID = 1L;

	public LayoutException(String message) {
		super(message);
	}
}
