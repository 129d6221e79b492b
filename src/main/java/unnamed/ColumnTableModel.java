/*
 * Table model whose columns are PropertyAccessor objects: column names and classes come from the
 * accessor, and each cell is the accessor reading the row object.
 */
package unnamed;

import javax.swing.table.AbstractTableModel;

public class ColumnTableModel extends AbstractTableModel
{
	private RowList rows;
	private PropertyAccessor[] columns;

	public ColumnTableModel(PropertyAccessor[] columns)
	{
		this.columns = columns;
	}

	public void setRows(RowList rows)
	{
		this.rows = rows;
		// Fires a full data change so that views reload every row.
		fireTableDataChanged();
	}

	public int getRowCount()
	{
		// When no rows are set, the table reads as empty.
		return rows == null ? 0 : rows.size();
	}

	public int getColumnCount()
	{
		return columns.length;
	}

	public String getColumnName(int column)
	{
		return columns[column].getName();
	}

	public Class getColumnClass(int column)
	{
		return columns[column].getType();
	}

	public Object getValueAt(int row, int column)
	{
		return columns[column].getValue(rows.get(row));
	}
}
