/*
 * The spec of the title bar's restore button, built from its ModelSource.
 */
package unnamed;

public class IconButtonSpec extends ButtonSpec {
	public IconButtonSpec(ModelSource source) {
		super(source);
	}
}
