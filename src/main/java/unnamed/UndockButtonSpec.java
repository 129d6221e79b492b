/*
 * The spec of the title bar's undock button, built from its ModelSource.
 */
package unnamed;

public class UndockButtonSpec extends ButtonSpec {
	public UndockButtonSpec(ModelSource source) {
		super(source);
	}
}
