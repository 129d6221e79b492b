/*
 * Settings of a tab strip: whether it keeps its tab area's minimum size, the tab look its tabs
 * start from, and the settings its tabbed panel inherits.
 */
package unnamed;

public interface ItemLayout
{
	boolean isAutoSize();

	DockState getOptions();

	Object getTransforms();
}
