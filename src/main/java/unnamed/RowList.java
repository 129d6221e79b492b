/*
 * The row objects of a ColumnTableModel, in row order.
 */
package unnamed;

public interface RowList
{
	int size();

	Object get(int index);
}
