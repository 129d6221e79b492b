/*
 * A title-bar button spec built from its ModelSource.
 */
package unnamed;

public class AlignButtonSpec extends ButtonSpec {
	public AlignButtonSpec(ModelSource source) {
		super(source);
	}
}
