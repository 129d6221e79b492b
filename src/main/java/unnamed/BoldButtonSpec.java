/*
 * A title-bar button spec built from its ModelSource.
 */
package unnamed;

public class BoldButtonSpec extends ButtonSpec {
	public BoldButtonSpec(ModelSource source) {
		super(source);
	}
}
