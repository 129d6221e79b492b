/*
 * The spec of the title bar's undock button, built from its ModelSource.
 */
package unnamed;

public class TextButtonSpec extends ButtonSpec {
	public TextButtonSpec(ModelSource source) {
		super(source);
	}
}
