/*
 * A title-bar button spec built from its ModelSource.
 */
package unnamed;

public class ItalicButtonSpec extends ButtonSpec {
	public ItalicButtonSpec(ModelSource source) {
		super(source);
	}
}
