/*
 * Adds nothing to ModelBase beyond passing the ModelSource to its constructor.
 */
package unnamed;

/**
 * A ModelBase created from a ModelSource.
 */
public class WrappedEntry extends ModelBase {
	public WrappedEntry( ModelSource value ) { super( value ); }

}
