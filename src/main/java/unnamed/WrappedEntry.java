/*
 * Adds nothing to ButtonSpec beyond passing the ModelSource to its constructor.
 */
package unnamed;

/**
 * A ButtonSpec created from a ModelSource.
 */
public class WrappedEntry extends ButtonSpec {
	public WrappedEntry( ModelSource value ) { super( value ); }

}
