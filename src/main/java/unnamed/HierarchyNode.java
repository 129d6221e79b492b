/*
 * A node of a tree that TreePanel shows. The children come in display order, and a leaf has an
 * empty list. The tree labels each node with its toString.
 */
package unnamed;

import java.util.List;

public interface HierarchyNode
{
	List getChildren();
}
