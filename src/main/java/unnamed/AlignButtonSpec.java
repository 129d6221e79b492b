/*
 * The spec of the title bar's close button, built from its ModelSource.
 */
package unnamed;

public class AlignButtonSpec extends ButtonSpec {
	public AlignButtonSpec(ModelSource source) {
		super(source);
	}
}
