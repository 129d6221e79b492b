/*
 * The spec of the title bar's maximize button, built from its ModelSource.
 */
package unnamed;

public class MaximizeButtonSpec extends ButtonSpec {
	public MaximizeButtonSpec(ModelSource source) {
		super(source);
	}
}
