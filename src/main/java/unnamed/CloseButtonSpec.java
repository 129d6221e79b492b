/*
 * The spec of the title bar's close button, built from its ModelSource.
 */
package unnamed;

public class CloseButtonSpec extends ButtonSpec {
	public CloseButtonSpec(ModelSource source) {
		super(source);
	}
}
