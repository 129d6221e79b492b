/*
 * A title-bar button spec built from its ModelSource.
 */
package unnamed;

public class IconButtonSpec extends ButtonSpec {
	public IconButtonSpec(ModelSource source) {
		super(source);
	}
}
