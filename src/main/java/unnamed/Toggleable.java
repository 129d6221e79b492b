/*
 * Something that brackets a UI refresh: start is called before the refresh and stop after it.
 */
package unnamed;

public interface Toggleable {
	public void start();

	public void stop();
}
