/*
 * A title-bar button spec built from its ModelSource.
 */
package unnamed;

public class TextButtonSpec extends ButtonSpec {
	public TextButtonSpec(ModelSource source) {
		super(source);
	}
}
