/*
 * The spec of the title bar's restore button, built from its ModelSource.
 */
package unnamed;

public class RestoreButtonSpec extends ButtonSpec {
	public RestoreButtonSpec(ModelSource source) {
		super(source);
	}
}
