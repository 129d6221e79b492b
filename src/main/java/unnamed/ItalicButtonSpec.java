/*
 * The spec of the title bar's maximize button, built from its ModelSource.
 */
package unnamed;

public class ItalicButtonSpec extends ButtonSpec {
	public ItalicButtonSpec(ModelSource source) {
		super(source);
	}
}
