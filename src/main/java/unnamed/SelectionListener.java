/*
 * Callbacks for a DemoFrame being activated and deactivated, each receiving the DemoFrame.
 */
package unnamed;

public interface SelectionListener {
   void onActivated(DemoFrame frame);
   void onDeactivated(DemoFrame frame);
}
