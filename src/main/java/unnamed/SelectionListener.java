/*
 * Callbacks for a press and a release, each receiving the DemoFrame.
 */
package unnamed;

public interface SelectionListener {
   void onPress(DemoFrame frame);
   void onRelease(DemoFrame frame);
}
